/*
 * Handles the confirm button of the cancel-cut dialog. Steps run in order: close the dialog, stop
 * ffmpeg, delete the partial output file, close the progress dialog, leave the screen.
 */
package app.video.task.cutter;

import android.app.Dialog;
import android.view.View;

import app.video.task.util.AppUtils;

import com.lorvera.videoeditorpro.cutter.AudioCutActivity;

import java.io.File;

/**
 * Stops the running cut, deletes its partial output and leaves the screen.
 */
public class CancelProcessConfirmListener implements View.OnClickListener {

    public final AudioCutActivity activity;
    public final Dialog dialog;
    public final File file;

    public CancelProcessConfirmListener(AudioCutActivity activity, Dialog dialog, File file) {
        this.activity = activity;
        this.dialog = dialog;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The process is stopped before its output file is deleted below.
        activity.ffmpeg.cancel();
        if (file.exists()) {
            file.delete();
        }
        // progressDialog is a shared static and may be null when no progress dialog was ever made.
        if (AppUtils.progressDialog != null) {
            AppUtils.progressDialog.dismiss();
        }
        activity.finish();
    }
}
