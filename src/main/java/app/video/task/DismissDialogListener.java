/*
 * Closes its dialog on click and leaves the progress screen and its ffmpeg job as they are, unlike
 * DeleteFileListener.
 */
package app.video.task;

import android.app.Dialog;
import android.view.View;

import com.lorvera.videoeditorpro.ShowProgressActivity;

public class DismissDialogListener implements View.OnClickListener {
  public final Dialog dialog;
  public final ShowProgressActivity activity;

  public DismissDialogListener(ShowProgressActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }
}
