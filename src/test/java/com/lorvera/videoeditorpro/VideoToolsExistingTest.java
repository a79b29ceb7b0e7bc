package com.lorvera.videoeditorpro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import app.video.task.util.AppUtils;

import com.lorvera.videoeditorpro.converter.VideoConverterActivity;
import com.lorvera.videoeditorpro.cutter.VideoCutterActivity;
import com.lorvera.videoeditorpro.mute.VideoMuteActivity;
import com.lorvera.videoeditorpro.savevideofile.SaveVideoFileActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cutter, converter, mute, crop, blur and box blur, each from its list row to the saved file. */
@RunWith(RobolectricTestRunner.class)
public class VideoToolsExistingTest extends JobTest {
    /** Makes a video and opens the tool from its row in the list opened with the tool's key. */
    static Activity open(String key, String name, int seconds) throws Exception {
        return Steps.tool(key, Host.makeVideo(name, seconds));
    }

    static Dialog click(Activity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
        return ShadowDialog.getLatestDialog();
    }

    /** Names the output in the dialog, runs the job, and checks that the saved files open on the tool's tab. */
    static ShowProgressActivity save(Activity tool, int doneId, String name, int tab) throws Exception {
        Dialog dialog = click(tool, doneId);
        ((EditText) dialog.findViewById(R.id.filename_edittext)).setText(name);
        dialog.findViewById(R.id.ok_text).performClick();
        ShowProgressActivity progress = Steps.videoProgress(tool, tab);
        assertEquals(tab, Robolectric.buildActivity(SaveVideoFileActivity.class, progress.nextIntent)
                .setup().get().viewPager.getCurrentItem());
        return progress;
    }

    /** Turns the screen, which destroys it and makes a new one. */
    static void turn(Activity screen) {
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String probe(ShowProgressActivity progress, String entries) throws Exception {
        return Host.probe(new File(progress.outputPath), entries);
    }

    static double seconds(ShowProgressActivity progress) throws Exception {
        return Steps.seconds(new File(progress.outputPath));
    }

    @Test
    public void cutterCutsTheRangeOfTheLastStepOrRefresh() throws Exception {
        VideoCutterActivity cutter = (VideoCutterActivity) open("video_cutter", "cut.mp4", 6);
        // 1..6 s, committed at once as a cut would take it, 1..5, 1..4, then the end back to the end: 1..6 s.
        click(cutter, R.id.plus_image_start_point);
        assertEquals(1000, cutter.selectedMinValue);
        click(cutter, R.id.minus_image_end_point, R.id.minus_image_end_point, R.id.refresh_image_end_point);
        ShowProgressActivity progress = save(cutter, R.id.cut_now_layout, "cut", 1);
        assertEquals(1000, progress.cutStart);
        assertEquals(5.0, seconds(progress), 0.25);
        // A turned screen releases its player and gives the sound back.
        turn(cutter);
        assertNull(cutter.player);
        assertSame(cutter.audioFocusListener, shadowOf(cutter.audioManager).getLastAbandonedAudioFocusListener());
    }

    @Test
    public void converterWritesTheFormatTappedInTheGrid() throws Exception {
        Activity converter = open("video_Converter", "conv.mp4", 4);
        RecyclerView grid = converter.findViewById(R.id.audio_type_recyceler);
        // The source's own format (mp4, the first cell) cannot be picked; the next one is picked at first.
        assertFalse(grid.getChildAt(0).isEnabled());
        assertTrue(((RadioButton) grid.getChildAt(1)).isChecked());
        grid.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) grid.getChildAt(2)).isChecked() && !((RadioButton) grid.getChildAt(1)).isChecked());
        click(converter, R.id.minus_image_end_point);
        ShowProgressActivity progress = save(converter, R.id.cut_now_layout, "conv", 2);
        assertEquals("avi", probe(progress, "format=format_name"));
        assertEquals(3.0, seconds(progress), 0.25);
        // The percent and the time come from ffmpeg's progress lines.
        assertTrue(progress.progressCountText.getText().toString().matches("(9\\d|100)%"));
        assertTrue(progress.timeText.getText().toString().matches("00:00:0[23]/00:00:03"));
        VideoConverterActivity screen = (VideoConverterActivity) converter;
        turn(converter);
        assertNull(screen.player);
        assertSame(screen.audioFocusListener, shadowOf(screen.audioManager).getLastAbandonedAudioFocusListener());
    }

    @Test
    public void muteDropsTheSoundAndAnEmptyNameStartsNothing() throws Exception {
        Activity mute = open("video_mute", "mute.mp4", 4);
        Dialog dialog = click(mute, R.id.minus_image_end_point, R.id.done_layout);
        ((EditText) dialog.findViewById(R.id.filename_edittext)).setText("");
        dialog.findViewById(R.id.ok_text).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.error_message_text).getVisibility());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(mute).getNextStartedActivity());
        dialog.dismiss();

        ShowProgressActivity progress = save(mute, R.id.done_layout, "mute", 8);
        assertEquals("video", Host.run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0",
                progress.outputPath).trim());
        assertEquals(3.0, seconds(progress), 0.25);
        turn(mute);
        assertNull(((VideoMuteActivity) mute).player);
    }

    /** Opens a screen that shows a frame of the video, and waits for the frame, which ffmpeg takes on this host. */
    Activity openFrame(String key, String name) throws Exception {
        // ffmpeg takes the frame at 3 s; it is 320x240, as the device's decoder reads it.
        File image = new File(AppUtils.tempDirectory, "video_image.jpg");
        image.delete();
        ShadowBitmapFactory.provideWidthAndHeightHints(image.getPath(), 320, 240);
        Activity screen = open(key, name, 4);
        CropImageView frame = screen.findViewById(R.id.crop_image);
        Host.waitFor(() -> frame.getCroppedImage() != null && !ffmpeg.isRunning(), 60000);
        assertTrue(image.exists());
        return screen;
    }

    @Test
    public void cropKeepsTheFrameTheScreenSends() throws Exception {
        ShowProgressActivity progress = save(openFrame("video_crop", "crop.mp4"), R.id.done_layout, "crop", 11);
        Intent sent = progress.getIntent();
        assertEquals(sent.getIntExtra("output_width", 0) + "," + sent.getIntExtra("output_height", 0),
                probe(progress, "stream=width,height"));
    }

    @Test
    public void blurMakesASquareFrame() throws Exception {
        Activity blur = open("video_blur", "blur.mp4", 3);
        // The preview runs ffmpeg first.
        Host.waitFor(() -> !ffmpeg.isRunning(), 60000);
        assertEquals("1000,1000", probe(save(blur, R.id.done_layout, "blur", 12), "stream=width,height"));
    }

    @Test
    public void boxBlurOutsideKeepsTheFrameSize() throws Exception {
        Activity boxBlur = openFrame("video_box_blur", "box.mp4");
        click(boxBlur, R.id.outsideblur);
        assertEquals(View.VISIBLE, boxBlur.findViewById(R.id.outsideblur_background).getVisibility());
        assertEquals(View.GONE, boxBlur.findViewById(R.id.insideblur_background).getVisibility());
        ShowProgressActivity progress = save(boxBlur, R.id.done_layout, "box", 13);
        assertEquals(2, progress.blurType);
        assertEquals("320,240", probe(progress, "stream=width,height"));
        assertEquals(4.0, seconds(progress), 0.25);
    }
}
