package app.video.task.listeners;

import android.graphics.BitmapFactory;

import app.shell.FfmpegCallback;

import com.lorvera.videoeditorpro.blur.VideoBlurActivity;

/**
 * Callback of the blur screen's preview run: when ffmpeg has written the preview image, it is
 * shown in the screen's preview. A failed run leaves the preview empty.
 */
public class ConvertListener extends FfmpegCallback {
    public final VideoBlurActivity activity;
    public final String outputImagePath;

    public ConvertListener(VideoBlurActivity activity, String outputImagePath) {
        this.activity = activity;
        this.outputImagePath = outputImagePath;
    }

    @Override
    public void onWarning(String output) {
        activity.previewImage.setImageBitmap(BitmapFactory.decodeFile(outputImagePath));
    }
}
