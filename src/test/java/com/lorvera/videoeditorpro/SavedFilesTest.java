/*
 * Checks the saved-files screens. Each must open on the given tab, and that tab must list exactly
 * the files of its folder in name order. Pressing home must then lead to the start screen on the
 * matching section. check first makes an empty saved.mp4 in the folder, so the compared list is
 * never empty.
 */
package com.lorvera.videoeditorpro;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.video.task.util.AppUtils;

import com.lorvera.videoeditorpro.saveaudiofile.SaveAudioFileActivity;
import com.lorvera.videoeditorpro.savevideofile.SaveVideoFileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SavedFilesTest {

    /** Opens the saved-files screen on a tab, checks that the tab lists the file, and presses home. */
    private Intent check(Class<? extends SaveVideoFileActivity> screen, String type, int tab, String folder, int tabs) throws Exception {
        // The folder may not exist yet in a fresh run, so it is made before the file.
        new File(folder).mkdirs();
        new File(folder, "saved.mp4").createNewFile();
        SaveVideoFileActivity activity = Robolectric.buildActivity(screen, new Intent().putExtra("show_type", type)
                .putExtra("fragment_postion", tab)).setup().get();
        // Idling lets the pager build its pages, so the page's view exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tabs, activity.tabLayout.getTabCount());
        assertEquals(tab, activity.viewPager.getCurrentItem());
        Fragment page = ((SaveVideoFileActivity.SaveVideoFileTabAdapter) activity.viewPager.getAdapter()).getItem(tab);
        ListView list = page.getView().findViewById(R.id.saved_files_list);
        // Other tests may have saved files there too: the tab lists exactly the folder's files.
        String[] files = new File(folder).list();
        // Sorted by name, because the list is expected to show the files in that order.
        Arrays.sort(files);
        assertTrue(Arrays.asList(files).contains("saved.mp4"));
        // The count must match the folder exactly, so no file may be missing from the list or
        // added to it.
        assertEquals(files.length, list.getAdapter().getCount());
        for (int i = 0; i < files.length; i++) {
            assertEquals(files[i], list.getAdapter().getItem(i));
        }
        shadowOf(activity).clickMenuItem(android.R.id.home);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), home.getComponent().getClassName());
        return home;
    }

    @Test
    public void savedVideoTabListsItsFolder() throws Exception {
        // The video screen has 14 tabs with the mute folder on tab 8, and home returns to start
        // tab 0, the video section.
        assertEquals(0, check(SaveVideoFileActivity.class, "video", 8, AppUtils.muteDir, 14).getIntExtra("fragment_postion", -1));
    }

    @Test
    public void savedAudioTabListsItsFolder() throws Exception {
        // The audio screen has 8 tabs with split audio on tab 4, and home returns to start tab 1,
        // the music section.
        assertEquals(1, check(SaveAudioFileActivity.class, "audio", 4, AppUtils.splitAudioDir, 8).getIntExtra("fragment_postion", -1));
    }
}
