package com.lorvera.videoeditorpro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.shell.FfmpegRunner;
import app.video.album.VideoList;
import app.video.task.util.AppUtils;

import com.lorvera.videoeditorpro.savevideofile.SaveVideoFileActivity;
import com.lorvera.videoeditorpro.videoalbum.ListVideoActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cutter, converter, mute, crop, blur and box blur, each from its list row to the saved file. */
@RunWith(RobolectricTestRunner.class)
public class VideoToolsExistingTest {
    private final FfmpegRunner ffmpeg = FfmpegRunner.getInstance(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        Host.install();
    }

    @After
    public void tearDown() {
        ffmpeg.cancel();
    }

    /** Taps the video's row in the list opened with the tool's key and opens the screen the row starts. */
    static Activity open(String key, File video) throws Exception {
        ListVideoActivity list = Robolectric.buildActivity(ListVideoActivity.class, new Intent().putExtra("video_key", key)).setup().get();
        ListView listView = list.findViewById(R.id.media_list);
        int row = 0;
        while (!VideoList.videos.get(row).path.equals(video.getPath())) {
            row++;
        }
        listView.getAdapter().getView(row, null, listView).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    static void click(Activity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    /** Names the output in the dialog, runs the job and checks that the saved files open on the tool's tab. */
    static ShowProgressActivity save(Activity tool, int doneId, String name, int tab) throws Exception {
        click(tool, doneId);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.filename_edittext)).setText(name);
        dialog.findViewById(R.id.ok_text).performClick();
        ShowProgressActivity progress = Robolectric.buildActivity(ShowProgressActivity.class,
                shadowOf(tool).getNextStartedActivity()).setup().get();
        Host.waitFor(() -> progress.finished, 60000);
        Intent saved = shadowOf(progress).getNextStartedActivity();
        assertEquals(SaveVideoFileActivity.class.getName(), saved.getComponent().getClassName());
        assertEquals(tab, saved.getIntExtra("fragment_postion", -1));
        return progress;
    }

    static double seconds(String path) throws Exception {
        return Double.parseDouble(Host.probe(new File(path), "format=duration"));
    }

    @Test
    public void cutterCutsTheRangeOfTheLastStep() throws Exception {
        Activity cutter = open("video_cutter", Host.makeVideo("cut.mp4", 6));
        // 1..6 s, 1..5, 1..4, then refresh the end: 1..6 s, the range shown last.
        click(cutter, R.id.plus_image_start_point, R.id.minus_image_end_point, R.id.minus_image_end_point,
                R.id.refresh_image_end_point);
        ShowProgressActivity progress = save(cutter, R.id.cut_now_layout, "cut", 1);
        assertEquals(1000, progress.cutStart);
        assertEquals(5.0, seconds(progress.outputPath), 0.25);
    }

    @Test
    public void converterWritesTheFormatTappedInTheGrid() throws Exception {
        Activity converter = open("video_Converter", Host.makeVideo("conv.mp4", 4));
        RecyclerView grid = converter.findViewById(R.id.audio_type_recyceler);
        // The source's own format cannot be chosen, so another one is selected from the start.
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertTrue(!grid.getChildAt(0).isEnabled() && !"mp4".equals(formatOf(grid)));
        grid.getChildAt(2).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("avi", formatOf(grid));
        click(converter, R.id.minus_image_end_point);
        ShowProgressActivity progress = save(converter, R.id.cut_now_layout, "conv", 2);
        assertTrue(progress.outputPath.endsWith("conv.avi"));
        assertEquals("avi", Host.probe(new File(progress.outputPath), "format=format_name"));
        assertEquals(3.0, seconds(progress.outputPath), 0.25);
        // The percent and the time come from ffmpeg's progress lines.
        assertTrue(progress.progressCountText.getText().toString().matches("(9\\d|100)%"));
        assertTrue(progress.timeText.getText().toString().endsWith("/00:00:03"));
    }

    static String formatOf(RecyclerView grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView cell = (TextView) grid.getChildAt(i);
            if (((android.widget.Checkable) cell).isChecked()) {
                return cell.getText().toString();
            }
        }
        return null;
    }

    @Test
    public void muteDropsTheSoundAndAnEmptyNameStartsNothing() throws Exception {
        Activity mute = open("video_mute", Host.makeVideo("mute.mp4", 4));
        click(mute, R.id.minus_image_end_point, R.id.done_layout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.filename_edittext)).setText("");
        dialog.findViewById(R.id.ok_text).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.error_message_text).getVisibility());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(mute).getNextStartedActivity());
        dialog.dismiss();

        ShowProgressActivity progress = save(mute, R.id.done_layout, "mute", 8);
        assertEquals("video", Host.run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0",
                progress.outputPath).trim());
        assertEquals(3.0, seconds(progress.outputPath), 0.25);
    }

    /** Drags the crop frame, in the image's pixels, as a finger does on the screen. */
    static void drag(CropImageView view, float fromX, float fromY, float toX, float toY) {
        float[] points = {fromX, fromY, toX, toY};
        view.getImageMatrix().mapPoints(points);
        long time = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            int at = i == 0 ? 0 : 2;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, actions[i], points[at] + view.getPaddingLeft(),
                    points[at + 1] + view.getPaddingTop(), 0));
        }
    }

    /** Opens a screen that shows a frame of the video, and waits for the frame, which ffmpeg takes here. */
    CropImageView frameOf(Activity[] screen, String key, String name) throws Exception {
        File video = Host.makeVideo(name, 3);
        // The frame ffmpeg writes is 320x240, as a device's decoder would read it.
        ShadowBitmapFactory.provideWidthAndHeightHints(new File(AppUtils.tempDirectory, "video_image.jpg").getPath(), 320, 240);
        screen[0] = open(key, video);
        CropImageView frame = screen[0].findViewById(R.id.crop_image);
        // ffmpeg must be free again before the job starts.
        Host.waitFor(() -> frame.getCroppedImage() != null && !ffmpeg.isRunning(), 60000);
        return frame;
    }

    @Test
    public void cropKeepsTheDraggedFrame() throws Exception {
        Activity[] crop = new Activity[1];
        CropImageView frame = frameOf(crop, "video_crop", "crop.mp4");
        // The frame starts 32x24 px inside the 320x240 picture; its top-left corner goes to the picture's.
        drag(frame, 32, 24, -20, -20);
        assertEquals(new android.graphics.Rect(0, 0, 288, 216), frame.getCropRect());
        ShowProgressActivity progress = save(crop[0], R.id.done_layout, "crop", 11);
        assertEquals("288,216", Host.probe(new File(progress.outputPath), "stream=width,height"));
    }

    @Test
    public void blurMakesASquareFrame() throws Exception {
        Activity blur = open("video_blur", Host.makeVideo("blur.mp4", 3));
        Host.waitFor(() -> !ffmpeg.isRunning(), 60000);
        ShowProgressActivity progress = save(blur, R.id.done_layout, "blur", 12);
        assertTrue(progress.outputPath.endsWith("blur.mp4"));
        assertEquals("1000,1000", Host.probe(new File(progress.outputPath), "stream=width,height"));
    }

    @Test
    public void boxBlurOutsideKeepsTheFrameSize() throws Exception {
        Activity[] screen = new Activity[1];
        frameOf(screen, "video_box_blur", "box.mp4");
        Activity boxBlur = screen[0];
        click(boxBlur, R.id.outsideblur);
        assertEquals(View.VISIBLE, boxBlur.findViewById(R.id.outsideblur_background).getVisibility());
        assertEquals(View.GONE, boxBlur.findViewById(R.id.insideblur_background).getVisibility());
        ShowProgressActivity progress = save(boxBlur, R.id.done_layout, "box", 13);
        assertEquals(2, progress.blurType);
        assertEquals("320,240", Host.probe(new File(progress.outputPath), "stream=width,height"));
        assertEquals(3.0, seconds(progress.outputPath), 0.25);
    }
}
