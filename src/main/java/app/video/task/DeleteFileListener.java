/*
 * Aborts a progress screen's job. On click it dismisses the dialog, cancels the ffmpeg run,
 * deletes each given file or directory recursively, and then finishes the activity.
 */
package app.video.task;

import android.app.Dialog;
import android.view.View;

import com.lorvera.videoeditorpro.ShowProgressActivity;

import java.io.File;

public class DeleteFileListener implements View.OnClickListener {
  public final Dialog dialog;
  public final ShowProgressActivity activity;
  public final File[] files;

  public DeleteFileListener(ShowProgressActivity activity, Dialog dialog, File... files) {
    this.activity = activity;
    this.dialog = dialog;
    this.files = files;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
    activity.ffmpeg.cancel();
    // When no files are passed, only the cancel and the finish happen.
    for (File part : files) {
      ShowProgressActivity.deleteRecursively(part);
    }
    activity.finish();
  }
}
