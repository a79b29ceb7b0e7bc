/*
 * Drives the video list screen under Robolectric: it lists the files, opens a tool or returns a
 * path when a row is tapped, and deletes or renames a file from the row's menu. Each change is
 * checked against the file on disk, the static VideoList.videos and the adapter. open builds the
 * screen with a video_key extra and idles the main looper so the list is filled before use. menu
 * and rename act as a user would, through the popup and the dialog it opens.
 */
package com.lorvera.videoeditorpro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;

import app.video.album.VideoList;
import app.video.album.VideoListAdapter;

import com.lorvera.videoeditorpro.cutter.VideoCutterActivity;
import com.lorvera.videoeditorpro.videoalbum.ListVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    @Before
    public void setUp() {
        // Runs before each test.
        Host.install();
    }

    private ListVideoActivity open(String key) {
        ListVideoActivity activity = Robolectric.buildActivity(ListVideoActivity.class, new Intent().putExtra("video_key", key)).setup().get();
        // Lets work posted during setup finish, so the caller sees a filled list and empty view.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Picks an entry of the row's menu, as a user does, and returns the dialog it opens. */
    static Dialog menu(View row, int item) {
        row.findViewById(R.id.menu_layout).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener with the item directly, as tapping that entry would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        // The caller takes this to be the dialog the entry opened.
        return ShadowDialog.getLatestDialog();
    }

    /** Renames through the name dialog: an empty name, or one a file has, shows the error and keeps the dialog. */
    static void rename(View row, String taken, String name) {
        Dialog dialog = menu(row, R.id.rename);
        // Tries "" and then the taken name; each must show the error and leave the dialog open.
        for (String refused : new String[]{"", taken}) {
            ((EditText) dialog.findViewById(R.id.filename_edittext)).setText(refused);
            dialog.findViewById(R.id.ok_text).performClick();
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.error_message_text).getVisibility());
            assertTrue(dialog.isShowing());
        }
        ((EditText) dialog.findViewById(R.id.filename_edittext)).setText(name);
        // Nothing is checked here; the callers check the file and the lists.
        dialog.findViewById(R.id.ok_text).performClick();
    }

    @Test
    public void listsVideosAndOpensTheirTool() throws Exception {
        open("video_cutter");
        // No videos made yet, so the empty view shows; emptyView is static and read from the
        // class.
        assertEquals(View.VISIBLE, ListVideoActivity.emptyView.getVisibility());

        File a = Host.makeVideo("a.mp4", 2);
        File b = Host.makeVideo("b.mp4", 3);
        ListVideoActivity activity = open("video_cutter");
        ListView list = activity.findViewById(R.id.media_list);
        assertEquals(View.GONE, ListVideoActivity.emptyView.getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            assertSame(VideoList.videos.get(i), list.getAdapter().getItem(i));
        }
        // The list order isn't assumed: if videos[0] is b, bi is 0 and a sits at 1 - bi = 1.
        int bi = VideoList.videos.get(0).path.equals(b.getPath()) ? 0 : 1;
        assertEquals(a.getPath(), VideoList.videos.get(1 - bi).path);
        // Durations are in ms: the 3 s video reads 3000, within 100.
        assertEquals(3000, VideoList.videos.get(bi).duration, 100);

        // getView builds a fresh row for index bi, and clicking it acts as a tap.
        list.getAdapter().getView(bi, null, list).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoCutterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(bi, next.getIntExtra("position", -1));
        assertEquals("video_cutter", next.getStringExtra("video_key"));

        // A picker key returns the path to the screen that asked.
        ListVideoActivity picker = open("replace_audio");
        list = picker.findViewById(R.id.media_list);
        // The same index is used because the test expects the second opening to list the files in
        // the same order, and the path check below relies on that.
        list.getAdapter().getView(bi, null, list).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(b.getPath(), shadowOf(picker).getResultIntent().getStringExtra("videopath"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void deleteAndRenameChangeTheFileAndBothLists() throws Exception {
        File a = Host.makeVideo("a.mp4", 2);
        File b = Host.makeVideo("b.mp4", 2);
        ListVideoActivity activity = open("video_cutter");
        ListView list = activity.findViewById(R.id.media_list);
        VideoListAdapter adapter = (VideoListAdapter) list.getAdapter();
        int ai = VideoList.videos.get(0).path.equals(a.getPath()) ? 0 : 1;

        // The delete entry asks first; ok removes the file.
        menu(adapter.getView(ai, null, list), R.id.action_delete).findViewById(R.id.ok_text).performClick();
        assertFalse(a.exists());
        assertEquals(1, VideoList.videos.size());
        assertEquals(1, adapter.getCount());
        // The adapter still holds the same objects as VideoList.videos after the removal.
        assertSame(VideoList.videos.get(0), adapter.getItem(0));
        assertEquals(b.getPath(), VideoList.videos.get(0).path);

        // Row 0 is now b, so "b" is a name already taken and must be refused before "clip" is
        // accepted.
        rename(adapter.getView(0, null, list), "b", "clip");
        // The new name keeps the folder and the .mp4 extension.
        File renamed = new File(b.getParent(), "clip.mp4");
        assertTrue(renamed.exists());
        assertFalse(b.exists());
        assertEquals(renamed.getPath(), VideoList.videos.get(0).path);
        // The adapter's name has no extension.
        assertEquals("clip", adapter.items.get(0).name);

        menu(adapter.getView(0, null, list), R.id.action_delete).findViewById(R.id.ok_text).performClick();
        assertFalse(renamed.exists());
        assertEquals(0, VideoList.videos.size());
        // With the last file deleted, both lists are empty and the empty view shows again.
        assertEquals(View.VISIBLE, ListVideoActivity.emptyView.getVisibility());
    }
}
