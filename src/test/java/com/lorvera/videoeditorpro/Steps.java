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
import com.lorvera.videoeditorpro.savevideofile.SaveVideoFileActivity;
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

    /** Taps the video's row in the list opened with the tool's key, and opens the tool screen the row starts. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T tool(String key, File video) throws ClassNotFoundException {
        Intent next = shadowOf(tapVideo(new Intent().putExtra("video_key", key), video)).getNextStartedActivity();
        return (T) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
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

    /** Runs the video progress screen that the tool started, up to the saved-videos screen it opens on the tab. */
    static ShowProgressActivity videoProgress(Activity tool, int tab) throws InterruptedException {
        ShowProgressActivity progress = open(ShowProgressActivity.class, tool);
        Host.waitFor(() -> progress.finished, 60000);
        Intent saved = shadowOf(progress).getNextStartedActivity();
        assertEquals(SaveVideoFileActivity.class.getName(), saved.getComponent().getClassName());
        assertEquals(tab, saved.getIntExtra("fragment_postion", -1));
        return progress;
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

    /** The file's length in seconds, as ffprobe reads it. */
    static double seconds(File file) throws Exception {
        return Double.parseDouble(Host.probe(file, "format=duration"));
    }

    /** The length in seconds of the file's stream, e.g. "a:0". */
    static double seconds(File file, String stream) throws Exception {
        return Double.parseDouble(Host.run("ffprobe", "-v", "error", "-select_streams", stream,
                "-show_entries", "stream=duration", "-of", "csv=p=0", file.getPath()).trim());
    }
}
