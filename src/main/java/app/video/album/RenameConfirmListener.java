package app.video.album;

import android.app.Dialog;
import android.media.MediaScannerConnection;
import android.view.View;
import android.widget.TextView;

import app.video.task.util.AppUtils;

import com.lorvera.videoeditorpro.CustomEditText;
import com.lorvera.videoeditorpro.ShowProgressActivity;

import java.io.File;

/**
 * Confirms the rename dialog: renames the video file in its folder (the extension is kept), tells
 * the media store, and renames the item, which VideoList.videos and the adapter share. An empty
 * name, or a name whose file cannot be made, shows the error text and keeps the dialog.
 */
public class RenameConfirmListener implements View.OnClickListener {
  public final VideoListAdapter adapter;
  public final CustomEditText nameField;
  public final TextView errorText;
  public final Dialog dialog;
  public final VideoItem videoItem;
  public final int videoPosition;

  public RenameConfirmListener(VideoListAdapter adapter, CustomEditText nameField, TextView errorText, Dialog dialog, VideoItem videoItem, int videoPosition) {
    this.adapter = adapter;
    this.nameField = nameField;
    this.errorText = errorText;
    this.dialog = dialog;
    this.videoItem = videoItem;
    this.videoPosition = videoPosition;
  }

  @Override
  public void onClick(View view) {
    String name = nameField.getText().toString();
    File from = new File(videoItem.path);
    File to = new File(from.getParentFile(), name + "." + ShowProgressActivity.getFileExtension(videoItem.path));
    if (name.isEmpty() || to.exists() || !from.renameTo(to)) {
      errorText.setVisibility(View.VISIBLE);
      AppUtils.showError(nameField, errorText);
      return;
    }
    // Scanning both paths drops the old media-store row and adds the new one.
    MediaScannerConnection.scanFile(adapter.activity, new String[]{videoItem.path, to.getAbsolutePath()}, null, null);
    videoItem.path = to.getAbsolutePath();
    videoItem.name = name;
    videoItem.title = name;
    adapter.notifyDataSetChanged();
    dialog.dismiss();
  }
}
