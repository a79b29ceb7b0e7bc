/*
 * Checks the start screen. It covers the two tabs and the tool buttons on each page, which open
 * the video or music list with the tool's key. It also checks opening on the tab named by
 * fragment_postion and the share and rate actions. start idles the main looper after setup so the
 * pager's pages exist before a test reads their views.
 */
package com.lorvera.videoeditorpro;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorvera.videoeditorpro.musicalbum.ListMusicActivity;
import com.lorvera.videoeditorpro.videoalbum.ListVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private StartActivity start(Intent intent) {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private View page(StartActivity activity, int position) {
        // getItem on the TabPagerAdapter returns the tab's fragment, whose view holds the tool
        // buttons.
        Fragment fragment = ((StartActivity.TabPagerAdapter) activity.viewPager.getAdapter()).getItem(position);
        return fragment.getView();
    }

    @Test
    public void tabsOpenTheirTools() {
        StartActivity activity = start(new Intent());
        assertEquals(2, activity.tabLayout.getTabCount());
        assertEquals("Video Editor", activity.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Music Editor", activity.tabLayout.getTabAt(1).getText().toString());
        assertEquals(0, activity.viewPager.getCurrentItem());

        // The cutter button on the video page must open the video list keyed video_cutter.
        page(activity, 0).findViewById(R.id.VideoCutter).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("video_cutter", next.getStringExtra("video_key"));

        // The page comes from the adapter, so tab 1's button is clicked while the pager still
        // shows tab 0.
        page(activity, 1).findViewById(R.id.AudioCutter).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListMusicActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("cut_audio", next.getStringExtra("song_key"));
    }

    @Test
    public void opensTheNamedTabAndShares() {
        // The extra picks tab 1, the music page, as the first one shown.
        StartActivity activity = start(new Intent().putExtra("fragment_postion", 1));
        assertEquals(1, activity.viewPager.getCurrentItem());
        // The native-ad stand-in has no ad, so the slot collapses.
        assertEquals(View.GONE, page(activity, 1).findViewById(R.id.fl_adplaceholder).getVisibility());

        // The page's share button must send ACTION_SEND text that begins with share_string.
        page(activity, 1).findViewById(R.id.ShareApp).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.share_string)));

        // The toolbar share must send text that carries a web address.
        shadowOf(activity).clickMenuItem(R.id.action_share);
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).contains("https://"));
        // No app can open the store page here, so the toast tells so.
        shadowOf(activity.getApplication()).checkActivities(true);
        // With checkActivities on, starting an activity that nothing handles throws, so the rate
        // action must catch it and show unablemarket.
        shadowOf(activity).clickMenuItem(R.id.action_rate);
        assertEquals(activity.getString(R.string.unablemarket), ShadowToast.getTextOfLatestToast());
    }
}
