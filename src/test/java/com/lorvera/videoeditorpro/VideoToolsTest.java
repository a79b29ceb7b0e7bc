package com.lorvera.videoeditorpro;

import app.video.task.util.AppUtils;

import com.lorvera.videoeditorpro.mute.VideoChoiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The reverse, speed, rotate and mirror tools, each from its list row to the saved file. */
@RunWith(RobolectricTestRunner.class)
public class VideoToolsTest extends JobTest {
    private File video;

    @Before
    public void setUp() throws Exception {
        video = Host.makeVideo("clip.mp4", 4);
    }

    /** Taps the video's row in the tool's list, picks the option, names the output, and returns the file saved on the tab. */
    private File run(String key, int option, String name, String dir, int tab) throws Exception {
        VideoChoiceActivity screen = Steps.tool(key, video);
        screen.choiceGroup.getChildAt(option).performClick();
        if (screen.ranged) {
            // The end step past the end keeps the whole video and marks the range chosen.
            screen.plusEndImage.performClick();
        }
        screen.doneLayout.performClick();
        Steps.name(name);

        ShowProgressActivity progress = Steps.videoProgress(screen, tab);
        File out = new File(dir, name + ".mp4");
        assertEquals(out.getAbsolutePath(), progress.outputPath);
        return out;
    }

    /** The first frame, as 16x12 grey bytes, after the given filters. */
    private static byte[] firstFrame(File file, String filters) throws Exception {
        File raw = File.createTempFile("frame", ".raw");
        Host.run("ffmpeg", "-v", "error", "-y", "-i", file.getPath(), "-vf", filters + "scale=16:12,format=gray",
                "-frames:v", "1", "-f", "rawvideo", raw.getPath());
        return Files.readAllBytes(raw.toPath());
    }

    private static int distance(byte[] a, byte[] b) {
        int sum = 0;
        for (int i = 0; i < a.length; i++) {
            sum += Math.abs((a[i] & 0xff) - (b[i] & 0xff));
        }
        return sum;
    }

    @Test
    public void reverseStartsWithTheLastFrame() throws Exception {
        File out = run("video_Reverse", 0, "reversed", AppUtils.reverseDir, 3);
        byte[] first = firstFrame(out, "");
        assertTrue(distance(first, firstFrame(video, "reverse,")) * 10 < distance(first, firstFrame(video, "")));
        assertEquals(4.0, Steps.seconds(out), 0.2);
    }

    @Test
    public void speedTwiceHalvesTheLength() throws Exception {
        File out = run("video_speed", 4, "fast", AppUtils.speedDir, 7);
        assertEquals(2.0, Steps.seconds(out), 0.2);
    }

    @Test
    public void rotateByAQuarterSwapsTheSides() throws Exception {
        // 90 and 270 (the options at 0 and 2) both turn 320x240 upright; 180 would not.
        assertEquals("240,320", Host.probe(run("video_rotate", 0, "turned", AppUtils.rotateDir, 9), "stream=width,height"));
        assertEquals("240,320", Host.probe(run("video_rotate", 2, "turned270", AppUtils.rotateDir, 9), "stream=width,height"));
    }

    @Test
    public void mirrorHasTheLayoutsSize() throws Exception {
        // Layout 3 puts two 540x540 tiles side by side.
        assertEquals("1080,540", Host.probe(run("video_mirror", 2, "mirrored", AppUtils.mirrorDir, 5), "stream=width,height"));
    }
}
