package app.video.album;

import android.app.Dialog;
import android.view.View;

import app.video.task.util.AppUtils;

import com.lorvera.videoeditorpro.videoalbum.ListVideoActivity;

public class DeleteConfirmListener implements View.OnClickListener {
  public final Dialog dialog;
  public final int videoPosition;
  public final VideoItem videoItem;
  public final VideoListAdapter adapter;

  public DeleteConfirmListener(VideoListAdapter adapter, Dialog dialog, VideoItem videoItem, int videoPosition) {
    this.adapter = adapter;
    this.dialog = dialog;
    this.videoItem = videoItem;
    this.videoPosition = videoPosition;
  }

  @Override
  public void onClick(View view) {
    // The dialog closes first. The row is removed by index only when AppUtils.deleteFile returns
    // true for the path; any exception during removal is swallowed. An emptied list shows the
    // shared empty view.
    dialog.dismiss();
    if (AppUtils.deleteFile(videoItem.path, adapter.activity)) {
      try {
        adapter.items.remove(videoPosition);
        VideoList.videos.remove(videoItem);
        adapter.notifyDataSetChanged();
        if (adapter.items.size() == 0) {
          ListVideoActivity.emptyView.setVisibility(View.VISIBLE);
        }
      } catch (Exception ignored) {
      }
    }
  }
}
