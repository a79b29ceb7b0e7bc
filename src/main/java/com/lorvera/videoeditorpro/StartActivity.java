/*
 * Home screen with a toolbar menu and a two-tab pager holding the video editor and music editor
 * fragments. It opens on the tab given by the "fragment_postion" extra, or tab 0. onCreate also
 * stores a shared typeface in FontState and applies the same font to the tab labels. The menu
 * opens the store listing, shares a text link, or opens the developer's store page.
 */
package com.lorvera.videoeditorpro;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;

import app.video.task.FontState;
import app.videoeditor.MusicEditorFragment;
import app.videoeditor.VideoEditorFragment;

import java.util.ArrayList;
import java.util.List;

public class StartActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Icon order matches the order in which the fragments are added: index 0 video editor, index 1
     * music editor.
     */
    public int tabIcons[] = {R.drawable.video_editor,R.drawable.music_editor}, initialPosition;
    public Bundle extras;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_start);

        extras = getIntent().getExtras();
        if(extras != null){
            // Extras without this key give 0; ViewPager clamps a larger value, such as 7, to the
            // last tab.
            initialPosition = extras.getInt("fragment_postion");
        }else{
            initialPosition = 0;
        }

        // fontIndex goes up by one each time this activity is created.
        FontState.fontIndex = FontState.fontIndex+1;
        FontState.fontTypeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "montserrat_regular.otf");

        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tablayout);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        VideoEditorFragment videoEditorFragment = new VideoEditorFragment();
        String videoEditorTitle = getResources().getString(R.string.Video_Editor);
        // Fragments and titles are added as pairs, because getItem and getPageTitle both look up
        // the same position in the two lists.
        adapter.mFragmentList.add(videoEditorFragment);
        adapter.mFragmentTitleList.add(videoEditorTitle);
        MusicEditorFragment musicEditorFragment = new MusicEditorFragment();
        String musicEditorTitle = getResources().getString(R.string.Music_Editor);
        adapter.mFragmentList.add(musicEditorFragment);
        adapter.mFragmentTitleList.add(musicEditorTitle);
        viewPager.setAdapter(adapter);
        // setupWithViewPager creates the tabs from the adapter's titles, so the icons can only be
        // set after it, and getTabAt(0) and (1) need both fragments to be present.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(initialPosition);
        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);

        //Changing the Font Typeface
        ViewGroup vg = (ViewGroup)tabLayout.getChildAt(0);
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.song_list_menu, menu);
        // Returning true makes the inflated menu show.
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    // Each handled item returns true; any other item goes to the default handling.
    switch (item.getItemId()) {
            case R.id.action_rate:
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.videoeditorpro");
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(it);
                } catch (ActivityNotFoundException activityNotFoundException) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.unablemarket), Toast.LENGTH_LONG).show();
                }
                return true;

            case R.id.action_share:
                String sendr = getResources().getString(R.string.share_string) + "  https://play.google.com/store/apps/details?id=com.example.videoeditorpro";
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, sendr);
                startActivity(intent);
                return true;

            case R.id.action_moreapp:
                Uri appuri = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer");
                Intent appit = new Intent(Intent.ACTION_VIEW, appuri);
                try {
                    startActivity(appit);
                } catch (ActivityNotFoundException activityNotFoundException) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.unablemarket), Toast.LENGTH_LONG).show();
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /*
    Creating a Tab Adapter Class to populate the Tab and ViewPager
    */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        /**
         * Filled by the activity before the adapter is attached to the pager; getCount reads only
         * the fragment list.
         */
        public final List<Fragment> mFragmentList = new ArrayList<>();
        public final List<String> mFragmentTitleList = new ArrayList<>();

        public TabPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
