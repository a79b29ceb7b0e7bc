/*
 * Drives the four audio tools end to end under Robolectric. Each test opens the music list with a
 * tool's key, taps the song's row, sets the tool's control and confirms the name dialog. It then
 * waits for the saved-audio screen and checks the output file with ffprobe. JUnit runs JobTest's
 * @Before, which installs the host, before setUp makes the tone. JobTest's @After cancels any
 * running ffmpeg job, so no test meets a job left over from another.
 */
package com.lorvera.videoeditorpro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.video.task.util.AppUtils;

import com.lorvera.videoeditorpro.omit.AudioOmitActivity;
import com.lorvera.videoeditorpro.resize.AudioBitrateActivity;
import com.lorvera.videoeditorpro.speed.AudioSpeedActivity;
import com.lorvera.videoeditorpro.split.AudioSplitActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The split, omit, bitrate and speed tools, each reached from its row of the music list. */
@RunWith(RobolectricTestRunner.class)
public class AudioToolsTest extends JobTest {
    private File song;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own four-second tone, copied into Music by Host.makeAudio, and
        // outputs are compared with its probed length rather than with exactly 4.
        song = Host.makeAudio("tone.mp3", 4);
    }

    /** Opens the music list with the tool's key and taps the song's row. */
    private <T extends Activity> T open(String key, Class<T> type) {
        // Steps.open asserts that the intent the row started names this class before building it,
        // so a key that routes to another tool fails here.
        return Steps.open(type, Steps.tapSong(new Intent().putExtra("song_key", key), song));
    }

    /** Presses the tool's button and gives the output name in its dialog. */
    private static Dialog name(Activity tool, String name) {
        // The run button opens the name dialog, and getLatestDialog only finds it because nothing
        // else is shown between the click and the lookup.
        tool.findViewById(R.id.cut_now_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.filename_edittext)).setText(name);
        dialog.findViewById(R.id.ok_text).performClick();
        // The dialog is returned so a test can read its error text when a name is refused, as the
        // bitrate test does with an empty name.
        return dialog;
    }

    @Test
    public void splitPartsMeetAtThePoint() throws Exception {
        AudioSplitActivity tool = open("split_audio", AudioSplitActivity.class);
        // Progress 1500 on the point bar is expected to split at 1.5 seconds, which the first
        // part's length is checked against.
        tool.pointBar.setProgress(1500);
        name(tool, "half");
        // The split tool opens the saved-audio screen itself on tab 4, with no progress screen in
        // between, so the wait is on the tool.
        Steps.savedAudio(tool, 4);
        File first = new File(AppUtils.splitAudioDir, "half1.mp3");
        assertEquals(1.5, Steps.seconds(first), 0.1);
        // The two parts together must last as long as the song within 0.1 s, e.g. about 1.5 + 2.5
        // for the 4 s tone.
        assertEquals(Steps.seconds(song), Steps.seconds(first) + Steps.seconds(new File(AppUtils.splitAudioDir, "half2.mp3")), 0.1);
    }

    @Test
    public void omittedFileLastsTheSongLessTheRange() throws Exception {
        AudioOmitActivity tool = open("omit_audio", AudioOmitActivity.class);
        // One press in from each end; the assertion below expects the range to be the song's
        // duration less 2000 ms, so each press moves its end by 1000 ms.
        tool.findViewById(R.id.plus_image_start_point).performClick();
        tool.findViewById(R.id.minus_image_end_point).performClick();
        name(tool, "gap");
        // peek leaves the intent queued, so Steps.audioProgress can still take and open it.
        Intent intent = shadowOf(tool).peekNextStartedActivity();
        long range = intent.getLongExtra("max_value", 0) - intent.getLongExtra("min_value", 0);
        assertEquals(intent.getIntExtra("song_duration", 0) - 2000, range);
        ShowAudioProgressActivity activity = Steps.audioProgress(tool, 5);
        // For example, with a 4000 ms song the range is 2000 ms, so gap.mp3 should last about 4 -
        // 2 = 2 s.
        assertEquals(Steps.seconds(song) - range / 1000.0, Steps.seconds(new File(AppUtils.omitAudioDir, "gap.mp3")), 0.1);
        // The joining step is measured against the kept length, and its time shows.
        assertEquals(View.VISIBLE, activity.time_text.getVisibility());
        assertTrue(activity.time_text.getText().toString().endsWith("/ " + AppUtils.formatMillis((int) activity.songDuration)));
        assertEquals(Steps.seconds(song) - range / 1000.0, activity.songDuration / 1000, 0.1);
    }

    @Test
    public void backDuringTheOmitFirstStepAsksToCancel() {
        AudioOmitActivity tool = open("omit_audio", AudioOmitActivity.class);
        name(tool, "stop");
        // The screen is built from the tool's intent without waiting for the job, so back is
        // pressed while its first step is still running.
        ShowAudioProgressActivity activity = Robolectric.buildActivity(ShowAudioProgressActivity.class, shadowOf(tool).getNextStartedActivity()).setup().get();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.cancel_process_alert), ((TextView) dialog.findViewById(R.id.message_text)).getText().toString());
        dialog.findViewById(R.id.ok_text).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bitrateIsTheChosenOne() throws Exception {
        AudioBitrateActivity tool = open("bitrate_audio", AudioBitrateActivity.class);
        // An empty name must be refused: the error shows, and no progress screen starts.
        Dialog dialog = name(tool, "");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.error_message_text).getVisibility());
        assertNull(shadowOf(tool).getNextStartedActivity());
        // Dismissed so that the next name() call finds the new dialog as the latest.
        dialog.dismiss();
        // Spinner index 1 is expected to give 64000 bit/s, which the ffprobe check below reads.
        tool.bitrateSpinner.setSelection(1);
        name(tool, "low");
        Steps.audioProgress(tool, 6);
        File out = new File(AppUtils.bitrateAudioDir, "low.mp3");
        // ffprobe prints only the first audio stream's bit_rate, so the trimmed output compares
        // with a plain number.
        assertEquals("64000", Host.run("ffprobe", "-v", "error", "-select_streams", "a:0", "-show_entries", "stream=bit_rate",
                "-of", "csv=p=0", out.getPath()).trim());
    }

    @Test
    public void spedUpFileIsShorterByTheFactor() throws Exception {
        AudioSpeedActivity tool = open("speed_audio", AudioSpeedActivity.class);
        // Tempo progress 15 is expected to double the speed, so the output should last half the
        // song, e.g. 2 s for the 4 s tone.
        tool.tempoBar.setProgress(15);
        name(tool, "fast");
        Steps.audioProgress(tool, 7);
        assertEquals(Steps.seconds(song) / 2, Steps.seconds(new File(AppUtils.speedAudioDir, "fast.mp3")), 0.1);
    }
}
