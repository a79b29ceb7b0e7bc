package com.lorvera.videoeditorpro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import app.video.album.VideoList;

import com.lorvera.videoeditorpro.musicalbum.ListMusicActivity;
import com.lorvera.videoeditorpro.saveaudiofile.SaveAudioFileActivity;
import com.lorvera.videoeditorpro.videoalbum.ListVideoActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the user does on the screens many tools share: the lists, the name dialog, the wait for the saved files. */
final class Steps {

    private Steps() {
    }

    /** Opens the video list the intent names and taps the row of the file. */
    static ListVideoActivity tapVideo(Intent open, File file) {
        ListVideoActivity list = Robolectric.buildActivity(ListVideoActivity.class, open).setup().get();
        int row = 0;
        while (!VideoList.videos.get(row).path.equals(file.getPath())) {
            row++;
        }
        tap(list, row);
        return list;
    }

    /** Opens the music list the intent names and taps the row of the file. */
    static ListMusicActivity tapSong(Intent open, File file) {
        ListMusicActivity list = Robolectric.buildActivity(ListMusicActivity.class, open).setup().get();
        int row = 0;
        while (!ListMusicActivity.audioList.get(row).path.equals(file.getPath())) {
            row++;
        }
        tap(list, row);
        return list;
    }

    private static void tap(Activity list, int row) {
        ListView listView = list.findViewById(R.id.media_list);
        listView.getAdapter().getView(row, null, listView).performClick();
    }

    /** Opens the screen the activity started, which must be of this class. */
    static <T extends Activity> T open(Class<T> screen, Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Confirms the name dialog with empty names (the error shows), then with these. */
    static void name(String... names) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        int[] fields = {R.id.filename_edittext, R.id.filename_edittext_1};
        for (int i = 0; i < names.length; i++) {
            ((EditText) dialog.findViewById(fields[i])).setText("");
        }
        dialog.findViewById(R.id.ok_text).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.error_message_text).getVisibility());
        assertTrue(dialog.isShowing());
        for (int i = 0; i < names.length; i++) {
            ((EditText) dialog.findViewById(fields[i])).setText(names[i]);
        }
        dialog.findViewById(R.id.ok_text).performClick();
    }

    /** Waits for the saved-audio screen that the activity opens, and checks its tab. */
    static void savedAudio(Activity activity, int tab) throws InterruptedException {
        Host.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 60000);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveAudioFileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("audio", next.getStringExtra("show_type"));
        assertEquals(tab, next.getIntExtra("fragment_postion", -1));
    }

    /** Runs the audio progress screen that the tool started, up to the saved-audio screen. */
    static ShowAudioProgressActivity audioProgress(Activity tool, int tab) throws InterruptedException {
        ShowAudioProgressActivity activity = open(ShowAudioProgressActivity.class, tool);
        savedAudio(activity, tab);
        return activity;
    }
}
