/*
 * Dismisses its dialog on click; MoreMenuListener puts it on the cancel icon of its delete and
 * rename dialogs.
 */
package app.video.album;

import android.app.Dialog;
import android.view.View;

public class CancelDialogListener implements View.OnClickListener {
  public final Dialog dialog;

  public CancelDialogListener(VideoListAdapter adapter, Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }
}
