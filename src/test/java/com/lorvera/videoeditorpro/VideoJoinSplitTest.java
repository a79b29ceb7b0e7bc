/*
 * Drives the joiner, split and extract-audio screens under Robolectric while real ffmpeg writes
 * the files, then checks those files with ffprobe-based helpers. Each test makes its choices by
 * performing clicks, names the output through Steps.name, and waits on the progress screen with
 * Steps.videoProgress. It then reads the result from an AppUtils directory. The back test skips
 * the tool screen and feeds the split from a named pipe, so the job is still running when back is
 * pressed.
 */
package com.lorvera.videoeditorpro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import app.video.task.util.AppUtils;

import com.lorvera.videoeditorpro.joiner.VideoJoinerActivity;
import com.lorvera.videoeditorpro.mute.VideoMuteActivity;
import com.lorvera.videoeditorpro.savevideofile.SaveVideoFileActivity;
import com.lorvera.videoeditorpro.videotomp3.VideoToMP3Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The joiner, split and extract-audio tools, and back during a split. */
@RunWith(RobolectricTestRunner.class)
public class VideoJoinSplitTest extends JobTest {
    private File video;

    @Before
    public void setUp() throws Exception {
        // A fresh clip for each test; the split and extract checks below treat it as 4 s long.
        video = Host.makeVideo("clip.mp4", 4);
    }

    /** Picks the file in the list the picker button opens, as the list returns it. */
    static void pick(Activity screen, View button, File file) {
        // The click is expected to start the picker; if it starts nothing, open is null and the
        // next lines fail.
        button.performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        // The list screen opened with that intent taps the file, and its result intent is handed
        // back to the screen as a RESULT_OK result.
        shadowOf(screen).receiveResult(open, Activity.RESULT_OK, shadowOf(Steps.tapVideo(open, file)).getResultIntent());
    }

    @Test
    public void joinedVideoLastsBothPartsAtTheChosenSize() throws Exception {
        File second = Host.makeVideo("second.mp4", 2);
        VideoJoinerActivity joiner = Robolectric.buildActivity(VideoJoinerActivity.class).setup().get();
        pick(joiner, joiner.findViewById(R.id.AddVideo), video);
        // With one video picked, done only shows the toast asking for two videos, and no job
        // starts.
        joiner.findViewById(R.id.done_layout).performClick();
        assertEquals(joiner.getString(R.string.join_two_videos), ShadowToast.getTextOfLatestToast());
        pick(joiner, joiner.findViewById(R.id.AddVideo), second);
        // The small size is expected to give 320x240, as checked below.
        joiner.findViewById(R.id.size_small).performClick();
        joiner.findViewById(R.id.done_layout).performClick();
        Steps.name("joined");
        // The number is the saved-files tab the job is expected to open on, as the other tool
        // tests pass theirs.
        Steps.videoProgress(joiner, 0);
        File out = new File(AppUtils.joinerDir, "joined.mp4");
        assertEquals("320,240", Host.probe(out, "stream=width,height"));
        // The parts' lengths add up: 4 s plus 2 s gives 6 s, within 0.3 s.
        assertEquals(6.0, Steps.seconds(out), 0.3);
    }

    @Test
    public void splitPartsMeetAtTheSplitPoint() throws Exception {
        // A key frame each second and no B-frames, so the stream-copied second part starts with a picture.
        File keyed = new File(Files.createTempDirectory("media").toFile(), "keyed.mp4");
        Host.run("ffmpeg", "-v", "error", "-i", video.getPath(), "-g", "25", "-bf", "0", keyed.getPath());
        VideoMuteActivity screen = Steps.tool("video_Split", Host.addMedia(keyed));
        // From the middle (2 s) one step on.
        screen.plusEndImage.performClick();
        // The split point is then 3 s into the 4 s clip, so the parts should last 3 s and 1 s.
        screen.doneLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.filename_edittext_1)).setText("");
        dialog.findViewById(R.id.ok_text).performClick();
        // An empty first name keeps the name dialog open instead of starting the split.
        assertTrue(dialog.isShowing());
        Steps.name("first", "second");
        Steps.videoProgress(screen, 10);
        // "v:0" measures the first video stream only.
        assertEquals(3.0, Steps.seconds(new File(AppUtils.splitDir, "first.mp4"), "v:0"), 0.2);
        assertEquals(1.0, Steps.seconds(new File(AppUtils.splitDir, "second.mp4"), "v:0"), 0.2);
    }

    @Test
    public void backDuringASplitStopsFfmpegAndDeletesBothParts() throws Exception {
        // A live stream through a pipe keeps the split running until it is stopped.
        File live = new File(Files.createTempDirectory("live").toFile(), "live.ts");
        // Opening a FIFO for writing blocks until a reader opens it, so the writer waits for the
        // split to start.
        Host.run("mkfifo", live.getPath());
        // -re writes at the frame rate, so the 60 s test pattern takes about a minute of real
        // time.
        Process writer = new ProcessBuilder("ffmpeg", "-v", "error", "-re", "-f", "lavfi", "-i",
                "testsrc=size=320x240:rate=25", "-t", "60", "-f", "mpegts", "-y", live.getPath()).start();
        ShowProgressActivity progress = Robolectric.buildActivity(ShowProgressActivity.class, new Intent()
                .putExtra("from_where", "video_Split").putExtra("input_file_path", live.getPath())
                .putExtra("file_name", "a").putExtra("file_name_1", "b")
                .putExtra("split_duration", 2000).putExtra("video_duration", 60000)).setup().get();
        File first = new File(progress.splitPath1);
        File second = new File(progress.splitPath2);
        // Polls every 20 ms until both part files exist, so that both were being written, and
        // fails after 20 s.
        for (long end = System.currentTimeMillis() + 20000; !(first.exists() && second.exists()); Thread.sleep(20)) {
            assertTrue(System.currentTimeMillis() < end);
        }
        progress.onBackPressed();
        // Back asks first; the dialog's ok stops the split.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_text).performClick();
        // The writer ends once the stopped split no longer reads the pipe.
        assertTrue(writer.waitFor(20, TimeUnit.SECONDS));
        // Runs the work posted to the main thread, such as deleting the parts and finishing,
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.exists());
        assertFalse(second.exists());
        assertTrue(progress.isFinishing());
        // A stopped split opens no next screen.
        assertNull(shadowOf(progress).getNextStartedActivity());
    }

    @Test
    public void extractedFileHoldsOnlyTheRangesSoundInTheChosenFormat() throws Exception {
        VideoToMP3Activity screen = Steps.tool("video_to_audio", video);
        // The fifth format choice is expected to give Vorbis in an .ogg file.
        screen.choiceGroup.getChildAt(4).performClick();
        // One step back from the end leaves 3 s of the 4 s clip, as checked at the end.
        screen.minusEndImage.performClick();
        screen.doneLayout.performClick();
        Steps.name("sound");
        // The progress screen's next intent is the one that would open the saved files.
        Intent saved = Steps.videoProgress(screen, 6).nextIntent;
        SaveVideoFileActivity savedFiles = Robolectric.buildActivity(SaveVideoFileActivity.class, saved).setup().get();
        assertEquals(screen.getString(R.string.ExtractAudio),
                savedFiles.tabLayout.getTabAt(savedFiles.viewPager.getCurrentItem()).getText().toString());
        File out = new File(AppUtils.audioDir, "sound.ogg");
        // With csv=p=0 each stream prints as one bare line, so "vorbis,audio" alone means the file
        // holds no video stream.
        assertEquals("vorbis,audio", Host.run("ffprobe", "-v", "error", "-show_entries", "stream=codec_name,codec_type",
                "-of", "csv=p=0", out.getPath()).trim());
        assertEquals(3.0, Steps.seconds(out, "a:0"), 0.2);
    }
}
