/*
 * Covers two ways the video progress screen ends without saving: the user cancels a running job
 * with back, and ffmpeg fails on a file that is not a video. start builds the screen with the
 * extras the converter and blur screens send, selecting the whole input from 0 to the duration.
 * JobTest cancels any job still running after each test.
 */
package com.lorvera.videoeditorpro;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The progress screen's cancel and failure paths. */
@RunWith(RobolectricTestRunner.class)
public class ProgressScreenTest extends JobTest {
    /** Starts the progress screen as the converter and blur screens do. */
    static ShowProgressActivity start(String fromWhere, File input, int duration) {
        // A min_value of 0 and a max_value equal to the duration select the whole clip, and the
        // output is named out with the avi extension.
        Intent intent = new Intent().putExtra("from_where", fromWhere).putExtra("input_file_path", input.getPath())
                .putExtra("file_name", "out").putExtra("file_extension_type", "avi").putExtra("video_duration", duration)
                .putExtra("min_value", 0).putExtra("max_value", duration);
        return Robolectric.buildActivity(ShowProgressActivity.class, intent).setup().get();
    }

    @Test
    public void backDuringAJobAsksAndConfirmingStopsItAndDeletesTheOutput() throws Exception {
        // A 20 s clip keeps the blur job running long enough for back to land while it works.
        ShowProgressActivity progress = start("video_blur", Host.makeVideo("long.mp4", 20), 20000);
        File output = new File(progress.outputPath);
        // Waits until the output file exists and the count has moved past 0%, so the cancel truly
        // interrupts a started job.
        Host.waitFor(() -> output.exists() && !"0%".equals(progress.progressCountText.getText().toString()), 60000);
        progress.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(progress.getString(R.string.cancel_process_alert),
                ((TextView) dialog.findViewById(R.id.message_text)).getText().toString());
        dialog.findViewById(R.id.ok_text).performClick();
        // Confirming must stop ffmpeg at once, before the screen finishes.
        assertFalse(ffmpeg.isRunning());
        assertTrue(progress.isFinishing());
        // Nothing of the stopped job comes back, and its partial file stays deleted.
        Thread.sleep(1000);
        // The sleep and idle give any late callback of the stopped job the chance to run, so a
        // recreated file or a started activity would show up below.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(output.exists());
        assertNull(shadowOf(progress).getNextStartedActivity());
    }

    @Test
    public void aFailingCommandShowsTheFailureLayout() throws Exception {
        File bad = new File(Environment.getExternalStorageDirectory(), "bad.mp4");
        // Plain text under an mp4 name makes ffmpeg fail on the input.
        Files.write(bad.toPath(), "not a video".getBytes());
        ShowProgressActivity progress = start("video_Converter", bad, 3000);
        // The wait ends on finished, which must be set after a failure too.
        Host.waitFor(() -> progress.finished, 60000);
        assertEquals(View.VISIBLE, progress.findViewById(R.id.fail_layout).getVisibility());
        assertEquals(View.GONE, progress.findViewById(R.id.progress_layout).getVisibility());
        assertNull(shadowOf(progress).getNextStartedActivity());
    }
}
