/*
 * Tracks an ffmpeg audio job for ShowAudioProgressActivity and moves to the save screen when the
 * job ends. Progress comes through onError: each log line holding time= and bitrate is turned into
 * elapsed milliseconds and a percentage of duration, which update the seek bar, the percent text
 * and the time label. onOutput shows the failure state. onWarning scans the output file and hands
 * a SaveAudioFileActivity intent to finishWithResult.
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class AudioSaveHandler extends FfmpegCallback {
  public final ShowAudioProgressActivity activity;
  /**
   * Total length in milliseconds. The percentage divides by it, so a zero value throws inside the
   * try and that update is skipped.
   */
  public final float duration;

  public AudioSaveHandler(ShowAudioProgressActivity activity, float duration) {
    this.activity = activity;
    this.duration = duration;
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
    // Both markers must be present; the text between them is the elapsed time, for example
    // time=00:00:30.00 bitrate gives 00:00:30.00.
    int startindex = response.indexOf("time=");
    int endindex = response.indexOf(" bitrate");
    if ((startindex != -1) && (endindex != -1)) {
      progressTime = response.substring(startindex + "time=".length(), endindex);
      if (progressTime != "") {
        try {
          SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
          // Parsing against a fixed 1970-01-01 date in UTC makes getTime() equal to the elapsed
          // time in milliseconds, so 00:00:30.00 becomes 30000.
          simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

          Date milliseconds;
          milliseconds = simpleDateFormat.parse("1970-01-01 " + progressTime);

          int durationMillis = (int) duration;

          // The casts bind to getTime() only, and the rest is int arithmetic: 30000 * 100 / 120000
          // = 25.
          int progressValue = (int) (float) milliseconds.getTime() * 100 / durationMillis;
          // A value over 100 leaves the bar and the percent text at their last value.
          if (progressValue <= 100) {
            activity.seekBar.setProgress(progressValue);
            activity.progressCountText.setText(progressValue + "%");
          }
          if (activity.fromWhere.equals("speed_audio")) {
            activity.time_text.setVisibility(View.GONE);
          } else {
            // Example: 3,725,000 ms is shown as 01:02:05.
            int elapsed = (int) milliseconds.getTime();
            int hours = elapsed / (60 * 60 * 1000);
            int minutes = (elapsed / (60 * 1000)) % 60;
            int seconds = (elapsed / 1000) % 60;
            activity.time_text.setText(
                    String.format("%02d:%02d:%02d", hours, minutes, seconds)
                            + " / "
                            + AppUtils.formatMillis(durationMillis)
            );
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  @SuppressLint("WrongConstant")
  @Override
  public void onWarning(String response) {
    // Scanning adds the new file to the media store; the completion callback is empty.
    MediaScannerConnection.scanFile(
            activity,
            new String[]{
                    activity.outputPath
            },
            null,

            new MediaScannerConnection.OnScanCompletedListener() {
              @Override
              public void onScanCompleted(String path, Uri uri) {
              }
            }
    );
    // The intent is stored on the activity, and finishWithResult opens it; the extra keys must
    // match what the save screen reads.
    activity.resultIntent = new Intent(activity.getApplicationContext(), SaveAudioFileActivity.class);
    activity.resultIntent.putExtra("show_type", "audio");
    activity.resultIntent.putExtra("fragment_postion", activity.fragmentPosition);
    activity.resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    ShowAudioProgressActivity.finishWithResult(activity);
  }

  @Override
  public void onDone() {
  }

}
