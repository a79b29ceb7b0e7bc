/*
 * Callback for the ffmpeg run that comes before the concat step on ShowAudioProgressActivity.
 * onWarning resets the progress display and picks an output file in outputDir that does not exist
 * yet. It records that file's name and path on the activity, then starts a second run that joins
 * the audio of both inputs, reported by AudioScanHandler. onOutput shows the failure state, and
 * onError hides the time label.
 */
package app.video.task;

import android.view.View;

import app.text.format.helper.StringHelper;
import app.shell.FfmpegCallback;

import com.lorvera.videoeditorpro.ShowAudioProgressActivity;

import java.io.File;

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
  public void onOutput(String response) {
    ShowAudioProgressActivity.showFailure(activity);
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onError(String response) {
    activity.time_text.setVisibility(View.GONE);
  }

  @Override
  public void onWarning(String response) {

    activity.progressCountText.setText("0%");
    activity.seekBar.setProgress(0);

    String name = activity.fileName;
    String ext = StringHelper.builderOf(".").append(activity.fileExtension).toString();

    activity.outputName = name;
    File outputFile = new File(outputDir, StringHelper.join(name, ext));
    int count = 0;

    // Tries name plus 1, 2 and so on, plus ext, until a free file appears; for name song and
    // extension mp3, that is song1.mp3, then song2.mp3.
    while (outputFile.exists()) {
      outputFile = new File(outputDir, name + (++count) + ext);
      activity.outputName = StringHelper.appendNumber(name, count);
    }
    activity.outputPath = outputFile.getAbsolutePath();

    // The filter joins the audio of input 0 and then input 1, with no video stream and one audio
    // output.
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
      // If execute throws, the exception is dropped and the display stays at 0%.
      activity.ffmpeg.execute(command, new AudioScanHandler(activity, inputFile1, inputFile2));
    } catch (Exception ignored) {
    }
  }

  @Override
  public void onDone() {
  }
}
