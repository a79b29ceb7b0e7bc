/*
 * Shows the user's saved output files in a swipeable tab strip, with one tab per editing
 * operation, when the launch intent's "show_type" extra is "video". onCreate fills the inner pager
 * adapter's two parallel lists and attaches it to the ViewPager, then to the TabLayout. It then
 * opens the tab given by the "fragment_postion" extra and restyles the tab titles. A banner ad is
 * built by the static loader only after the ad container has been laid out, and the activity's
 * pause, resume and destroy callbacks each pass a call to the banner once it exists. The toolbar's
 * home button returns to the start screen on the tab held in homeTab, and the menu offers share,
 * more-apps and rate actions through intents.
 */
package com.lorvera.videoeditorpro.savevideofile;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.video.task.util.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import app.video.task.savedfiles.SaveAudioFileFragment;
import app.video.task.savedfiles.SaveVideoFileFragment;

import com.google.android.material.tabs.TabLayout;
import com.lorvera.videoeditorpro.R;
import com.lorvera.videoeditorpro.StartActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Its views and banner are public fields because the static loadBannerAd writes adView and reads
 * adContainer through the activity it is given.
 */
public class SaveVideoFileActivity extends AppCompatActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public Toolbar toolbar;

    /**
     * Stays null until the posted ad load runs, which is why every lifecycle method checks it
     * first.
     */
    public AdView adView;
    public FrameLayout adContainer;

    /**
     * Null when the intent has no extras, in which case no tabs are built and only the toolbar and
     * banner appear.
     */
    public String showType;
    public Bundle extras;
    /**
     * Defaults to 0 when the extra is absent, because Bundle.getInt returns 0 for a missing key.
     */
    public int fragmentPosition;
    // The start screen's tab that home returns to; the saved-audio screen's is the music tab.
    public int homeTab = 0;

    /**
     * Entry i is the icon for tab i, so this order must match the order in which onCreate adds
     * tabs. There are 14 entries for the 14 tabs.
     */
    public int[] categoryIcons = {R.drawable.cat_join, R.drawable.cat_cutter, R.drawable.cat_converter, R.drawable.cat_reverse, R.drawable.cat_audiovideomixer, R.drawable.cat_mirror, R.drawable.cat_extractmusic, R.drawable.cat_speed, R.drawable.cat_mutevideo, R.drawable.cat_rotate, R.drawable.cat_split, R.drawable.cat_videocrop, R.drawable.cat_blur_mirror, R.drawable.cat_boxblur};


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_file);

        // getExtras returns null when the intent was started without any extras, so both fields
        // then keep their defaults.
        extras = getIntent().getExtras();
        if (extras != null) {
            showType = extras.getString("show_type");
            fragmentPosition = extras.getInt("fragment_postion");

        }

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Used without a null check because setSupportActionBar has just installed the toolbar as
        // the action bar.
        final ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(false);


        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tablayout);

        // Calling equals on the literal keeps a null showType from throwing.
        if ("video".equals(showType)) {
            // Set up the ViewPager with the sections adapter.
            SaveVideoFileTabAdapter videoFileTabAdapter = new SaveVideoFileTabAdapter(getSupportFragmentManager());
            // Each step adds a fragment and a shorter title at the same index. getItem and
            // getPageTitle both look up by position, so the two lists must always grow together.
            Fragment saveVideoFileJoinFragment = SaveVideoFileFragment.newInstance(getResources().getString(R.string.Join_Video));
            videoFileTabAdapter.fragments.add(saveVideoFileJoinFragment);
            videoFileTabAdapter.titles.add(getResources().getString(R.string.Join));


            Fragment saveVideoFileCutFragment = SaveVideoFileFragment.newInstance(getResources().getString(R.string.Cut_Video));
            videoFileTabAdapter.fragments.add(saveVideoFileCutFragment);
            videoFileTabAdapter.titles.add(getResources().getString(R.string.Cut));

            Fragment saveVideoFileConvertFragment = SaveVideoFileFragment.newInstance(getResources().getString(R.string.Convert_Video));
            videoFileTabAdapter.fragments.add(saveVideoFileConvertFragment);
            videoFileTabAdapter.titles.add(getResources().getString(R.string.Convert));

            Fragment saveVideoFileReverseFragment = SaveVideoFileFragment.newInstance(getResources().getString(R.string.Reverse_Video));
            videoFileTabAdapter.fragments.add(saveVideoFileReverseFragment);
            videoFileTabAdapter.titles.add(getResources().getString(R.string.Reverse));

            Fragment saveVideoFileReplaceAudioFragment = SaveVideoFileFragment.newInstance(getResources().getString(R.string.Replace_Audio));
            videoFileTabAdapter.fragments.add(saveVideoFileReplaceAudioFragment);
            videoFileTabAdapter.titles.add(getResources().getString(R.string.Replace_Audio));

            Fragment saveVideoFileMirrorFragment = SaveVideoFileFragment.newInstance(getResources().getString(R.string.Mirror_Video));
            videoFileTabAdapter.fragments.add(saveVideoFileMirrorFragment);
            videoFileTabAdapter.titles.add(getResources().getString(R.string.Mirror));

            // The extract-audio tab, at index 6, uses the audio-file fragment with no label
            // argument, unlike every other tab.
            SaveAudioFileFragment saveAudioFileExtractFragment = new SaveAudioFileFragment();
            videoFileTabAdapter.fragments.add(saveAudioFileExtractFragment);
            videoFileTabAdapter.titles.add(getResources().getString(R.string.ExtractAudio));

            Fragment saveVideoFileSpeedFragment = SaveVideoFileFragment.newInstance(getResources().getString(R.string.video_speed));
            videoFileTabAdapter.fragments.add(saveVideoFileSpeedFragment);
            videoFileTabAdapter.titles.add(getResources().getString(R.string.speed));

            Fragment saveVideoFileMuteFragment = SaveVideoFileFragment.newInstance(getResources().getString(R.string.Mute_Video));
            videoFileTabAdapter.fragments.add(saveVideoFileMuteFragment);
            videoFileTabAdapter.titles.add(getResources().getString(R.string.Mute));

            Fragment saveVideoFileRotateFragment = SaveVideoFileFragment.newInstance(getResources().getString(R.string.Rotate_Video));
            videoFileTabAdapter.fragments.add(saveVideoFileRotateFragment);
            videoFileTabAdapter.titles.add(getResources().getString(R.string.Rotate));

            Fragment saveVideoFileSplitFragment = SaveVideoFileFragment.newInstance(getResources().getString(R.string.Split_Video));
            videoFileTabAdapter.fragments.add(saveVideoFileSplitFragment);
            videoFileTabAdapter.titles.add(getResources().getString(R.string.split));

            Fragment saveVideoFileCropFragment = SaveVideoFileFragment.newInstance(getResources().getString(R.string.Crop_Video));
            videoFileTabAdapter.fragments.add(saveVideoFileCropFragment);
            videoFileTabAdapter.titles.add(getResources().getString(R.string.Crop));

            Fragment saveVideoFileBlurFragment = SaveVideoFileFragment.newInstance(getResources().getString(R.string.Blur_Video));
            videoFileTabAdapter.fragments.add(saveVideoFileBlurFragment);
            videoFileTabAdapter.titles.add(getResources().getString(R.string.Blur));

            Fragment saveVideoFileBoxBlurFragment = SaveVideoFileFragment.newInstance(getResources().getString(R.string.Box_Blur_Video));
            videoFileTabAdapter.fragments.add(saveVideoFileBoxBlurFragment);
            videoFileTabAdapter.titles.add(getResources().getString(R.string.Box_Blur));


            // The order matters: the adapter must be set before setupWithViewPager, which builds
            // one tab per adapter page from its titles. getTabAt returns null until that has run.
            // ViewPager clamps an out-of-range fragmentPosition to the first or last page.
            viewPager.setAdapter(videoFileTabAdapter);
            viewPager.setCurrentItem(fragmentPosition);
            tabLayout.setupWithViewPager(viewPager);

            // Hard-coded indices 0 to 13 rely on exactly 14 tabs having been added. With fewer
            // tabs, getTabAt returns null and the call throws.
            tabLayout.getTabAt(0).setIcon(categoryIcons[0]);
            tabLayout.getTabAt(1).setIcon(categoryIcons[1]);
            tabLayout.getTabAt(2).setIcon(categoryIcons[2]);
            tabLayout.getTabAt(3).setIcon(categoryIcons[3]);
            tabLayout.getTabAt(4).setIcon(categoryIcons[4]);
            tabLayout.getTabAt(5).setIcon(categoryIcons[5]);
            tabLayout.getTabAt(6).setIcon(categoryIcons[6]);
            tabLayout.getTabAt(7).setIcon(categoryIcons[7]);
            tabLayout.getTabAt(8).setIcon(categoryIcons[8]);
            tabLayout.getTabAt(9).setIcon(categoryIcons[9]);
            tabLayout.getTabAt(10).setIcon(categoryIcons[10]);
            tabLayout.getTabAt(11).setIcon(categoryIcons[11]);
            tabLayout.getTabAt(12).setIcon(categoryIcons[12]);
            tabLayout.getTabAt(13).setIcon(categoryIcons[13]);

            // Must follow setupWithViewPager, because it restyles the tab views that call creates.
            styleTabs();

        }
        //ADVERTISE
        adContainer = findViewById(R.id.ad_view_container);
        // Load the banner once the container has been laid out.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                SaveVideoFileActivity.loadBannerAd(SaveVideoFileActivity.this);
            }
        });
    }


    /** Also run by the saved-audio screen on its own tabs. */
    public void styleTabs() {
        // Tab titles: keep their case and use the custom font.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        // Relies on the TabLayout's first child being the strip that holds one ViewGroup per tab.
        // Any TextView found directly inside a tab gets normal case and the asset font. A fresh
        // Typeface is loaded from assets for each title.
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setAllCaps(false);
                    ((TextView) tabViewChild).setTypeface(Typeface.createFromAsset(getAssets(), "montserrat_regular.otf"));
                }
            }
        }
    }

    /**
     * Fills the given activity's adView field and sizes the banner to the ad container's width in
     * dp.
     */
    public static void loadBannerAd(SaveVideoFileActivity activity) {
        // Step 1 - Create an AdView and set the ad unit ID on it.
        activity.adView = new AdView(activity);
        activity.adView.setAdUnitId(activity.getString(R.string.BannerAd));
        // Clearing first means a repeated call leaves a single banner in the container.
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(activity.adView);

        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        DisplayMetrics displayMetrics = AppUtils.getDisplayMetrics(activity.getWindowManager().getDefaultDisplay());
        float widthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        float adWidthPixels = activity.adContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }

        // Converts pixels to dp and drops the fraction. For example, 1080 px at density 2.75 gives
        // 392.7, stored as 392.
        int adWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.a(activity, adWidth);
        AdRequest.Builder builder = AppUtils.createAdRequestBuilder(activity.adView, adSize);
        builder.a.d.add("B3EEABB8EE11C2BE770B684D95219ECB");

        // Step 3 - Create an ad request.
        AdRequest adRequest = builder.build();

        // Step 4 - Start loading the ad in the background.
        activity.adView.loadAd(adRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible. It supplies the share, more-apps and
        // rate items handled below.
        getMenuInflater().inflate(R.menu.song_list_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {

        // adView is still null if the activity is destroyed before the posted ad load has run.
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home arrow is handled here. FLAG_ACTIVITY_CLEAR_TOP removes any activities above an
        // existing start screen in the task, and finish closes this screen. There is no early
        // return, so control continues through the checks below.
        if (id == android.R.id.home) {
            Intent intent = new Intent(getApplicationContext(), StartActivity.class);
            intent.putExtra("fragment_postion", homeTab);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }

        if (id == R.id.action_share) {
            Intent sendIntent = new Intent();
            String msg = getResources().getString(R.string.share_string) + "https://play.google.com/store/apps/details?id=com.example.mediakit";
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
            startActivity(sendIntent);
        } else if (id == R.id.action_moreapp) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Publisher");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // ActivityNotFoundException is thrown when no installed app can open the link, so the
            // user gets a toast instead of a crash.
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.action_rate) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.mediakit");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }

        // Every handled item still falls through to here.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // The banner call comes before super.onPause, while onResume makes its call after
        // super.onResume, so the two mirror each other.
        if (adView != null) {
            adView.c();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.d();
        }
    }

    /**
     * An inner class whose fragments and titles lists onCreate fills before the adapter is set.
     * The page count comes from fragments alone.
     */
    public class SaveVideoFileTabAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public SaveVideoFileTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Throws IndexOutOfBoundsException if titles is shorter than fragments.
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Hands back the instance built in onCreate. FragmentPagerAdapter asks for it only
            // when its FragmentManager does not already hold a fragment for that position.
            return fragments.get(position);
        }
    }
}
