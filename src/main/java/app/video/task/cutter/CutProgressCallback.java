package app.video.task.cutter;

import android.media.MediaScannerConnection;
import android.widget.TextView;

import app.shell.FfmpegCallback;
import app.video.task.util.AppUtils;

import com.lorvera.videoeditorpro.R;
import com.lorvera.videoeditorpro.cutter.AudioCutActivity;

import java.io.File;

/**
 * The cut's ffmpeg callback: each "time=" line shows in the progress dialog as a percent of the
 * selected length; success scans the file and opens the saved-audio screen (after the
 * interstitial, when one is loaded); failure deletes the partial file and shows the failure
 * dialog.
 */
public class CutProgressCallback extends FfmpegCallback {

    public final AudioCutActivity activity;
    public final long selectedMillis;

    public CutProgressCallback(AudioCutActivity activity, long selectedMillis) {
        this.activity = activity;
        this.selectedMillis = selectedMillis;
    }

    @Override
    public void onError(String line) {
        showProgress(line, selectedMillis);
    }

    /** Shows an ffmpeg "time=" line in the progress dialog as a percent of the given length. */
    public static void showProgress(String line, long selectedMillis) {
        int timeIndex = line.indexOf("time=");
        int bitrateIndex = line.indexOf(" bitrate");
        if (timeIndex == -1 || bitrateIndex == -1) {
            return;
        }
        try {
            // "00:01:05.20" gives 65200 ms.
            String[] parts = line.substring(timeIndex + 5, bitrateIndex).trim().split(":");
            long millis = (long) ((Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Double.parseDouble(parts[2])) * 1000);
            int percent = (int) Math.min(100, millis * 100 / selectedMillis);
            ((TextView) AppUtils.progressDialog.findViewById(R.id.ProgressCountTextView)).setText(percent + "%");
        } catch (RuntimeException e) {
            // a line such as "time=N/A" carries no position (and an empty range none either)
        }
    }

    @Override
    public void onWarning(String output) {
        MediaScannerConnection.scanFile(activity, new String[]{activity.outputPath}, null, null);
        AppUtils.progressDialog.dismiss();
        if (activity.interstitialAd.a()) {
            activity.interstitialAd.g();
        } else {
            activity.openSaveScreen();
        }
    }

    @Override
    public void onOutput(String output) {
        AppUtils.progressDialog.dismiss();
        new File(activity.outputPath).delete();
        AudioCutActivity.showFailDialog(activity);
    }
}
