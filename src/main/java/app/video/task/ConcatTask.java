package app.video.task;

import android.view.View;

import app.common.shared.helper.AppUtils;
import app.video.task.ffmpeg.FfmpegCallback;

import com.lorvera.videoeditorpro.ShowAudioProgressActivity;

import java.io.File;

/**
 * Callback for the first FFmpeg step; on success it picks an unused output name and starts the
 * concat of the two inputs.
 */
public class ConcatTask extends FfmpegCallback {
  public final ShowAudioProgressActivity activity;
  public final File outputDir;
  public final File inputFile1;
  public final File inputFile2;

  public ConcatTask(ShowAudioProgressActivity activity, File outputDir, File inputFile1, File inputFile2) {
    this.activity = activity;
    this.outputDir = outputDir;
    this.inputFile1 = inputFile1;
    this.inputFile2 = inputFile2;
  }

  @Override
  public void onFailure(String response) {
    ShowAudioProgressActivity.onProcessFailed(activity);
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onProgress(String response) {
    // Elapsed/total text stays hidden during this step.
    activity.timeText.setVisibility(View.GONE);
  }

  @Override
  public void onSuccess(String response) {

    // Progress is reset because the concat job reports from zero.
    activity.progressText.setText("0%");
    activity.progressBar.setProgress(0);

    String name = activity.fileName;
    String ext = AppUtils.builderOf(".").append(activity.fileExtension).toString();

    activity.outputName = name;
    File outputFile = new File(outputDir, AppUtils.concat(name, ext));
    int count = 0;

    // Appends an increasing number until the name is free, e.g. song.mp3 taken, then song1.mp3,
    // song2.mp3.
    while (outputFile.exists()) {
      outputFile = new File(outputDir, name + (++count) + ext);
      activity.outputName = AppUtils.concatNumber(name, count);
    }
    activity.outputPath = outputFile.getAbsolutePath();

    // Joins the audio of input 0 then input 1 into one audio-only output: two segments, no video,
    // one audio stream.
    String[] command = {
            "-i",
            inputFile1.getAbsolutePath(),
            "-i",
            inputFile2.getAbsolutePath(),
            "-filter_complex",
            "[0:a][1:a]concat=n=2:v=0:a=1",
            "-preset",
            "ultrafast",
            outputFile.getAbsolutePath(),
            "-hide_banner"
    };
    try {
      // Launch errors are ignored; the next handler receives both inputs so it can scan them along
      // with the output.
      activity.ffmpeg.execute(command, new AudioScanHandler(activity, inputFile1, inputFile2));
    } catch (Exception ignored) {
    }
  }

  @Override
  public void onFinish() {
  }
}
