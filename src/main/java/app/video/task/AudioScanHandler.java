/*
 * Follows ConcatTask as the callback for the second ffmpeg run. It mirrors AudioSaveHandler and
 * differs in the progress base and in the files it scans. Progress arrives through onError log
 * lines, failure through onOutput, and completion through onWarning, which ends the screen through
 * ShowAudioProgressActivity.finishWithResult.
 */
package app.video.task;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;

import app.shell.FfmpegCallback;
import app.video.task.util.AppUtils;

import com.lorvera.videoeditorpro.ShowAudioProgressActivity;
import com.lorvera.videoeditorpro.saveaudiofile.SaveAudioFileActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Callback for the concat job; it measures progress against the kept length
 * (activity.songDuration), shows the elapsed/total text, and scans the inputs and the output on
 * success.
 */
public class AudioScanHandler extends FfmpegCallback {
  public final ShowAudioProgressActivity activity;
  /**
   * Both inputs are scanned together with the output once the job completes.
   */
  public final File inputFile1;
  public final File inputFile2;

  public AudioScanHandler(ShowAudioProgressActivity activity, File inputFile1, File inputFile2) {
    this.activity = activity;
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
    String progressTime;
    int startindex = response.indexOf("time=");
    int endindex = response.indexOf(" bitrate");
    if ((startindex != -1) && (endindex != -1)) {
      // The elapsed time is the text between time= and bitrate, for example time=00:01:00.00
      // bitrate gives 00:01:00.00.
      progressTime = response.substring(startindex + "time=".length(), endindex);
      if (progressTime != "") {
        try {
          SimpleDateFormat simpleDateFormat =
                  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
          simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
          Date milliseconds;
          // The fixed UTC epoch date makes getTime() equal to elapsed milliseconds, which is 60000
          // for the example above.
          milliseconds = simpleDateFormat.parse("1970-01-01 " + progressTime);

          // Only getTime() is cast, so 60000 * 100 / 240000 = 25. A zero songDuration throws, and
          // the catch below absorbs it.
          int percentage = (int) (float) milliseconds.getTime() * 100 / (int) activity.songDuration;
          // Above 100, the bar and the percent text keep their last value, but the time label
          // below still updates.
          if (percentage <= 100) {
            activity.seekBar.setProgress(percentage);
            activity.progressCountText.setText(percentage + "%");
          }
          // Example: 125,000 ms is shown as 00:02:05.
          int elapsed = (int) milliseconds.getTime();
          int hours = elapsed / (60 * 60 * 1000);
          int minutes = (elapsed / (60 * 1000)) % 60;
          int seconds = (elapsed / 1000) % 60;
          // The label is made visible on every update, because ConcatTask.onError hides it during
          // the first run.
          activity.time_text.setVisibility(View.VISIBLE);
          activity.time_text.setText(
                  String.format("%02d:%02d:%02d", hours, minutes, seconds)
                          + " / "
                          + AppUtils.formatMillis((int) activity.songDuration)
          );
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  @SuppressLint("WrongConstant")
  @Override
  public void onWarning(String response) {
    // Both inputs and the output are scanned; the completion callback is empty.
    MediaScannerConnection.scanFile(
            activity,
            new String[]{
                    inputFile1.getAbsolutePath(),
                    inputFile2.getAbsolutePath(),
                    activity.outputPath
            },
            null,
            new MediaScannerConnection.OnScanCompletedListener() {
              @Override
              public void onScanCompleted(String path, Uri uri) {
              }
            }
    );
    // The intent is kept on the activity for finishWithResult; CLEAR_TOP closes screens above an
    // existing save screen.
    activity.resultIntent = new Intent(activity.getApplicationContext(), SaveAudioFileActivity.class);
    // Uses the same extras and flag as AudioSaveHandler, so the save screen is reached the same
    // way after either job.
    activity.resultIntent.putExtra("show_type", "audio");
    activity.resultIntent.putExtra("fragment_postion", activity.fragmentPosition);
    activity.resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    ShowAudioProgressActivity.finishWithResult(activity);
  }

  @Override
  public void onDone() {
  }
}
