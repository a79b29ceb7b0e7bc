/*
 * Opens the overflow menu for one row of the video list and runs the chosen action on the row at
 * the captured position. onClick shows a popup with the set_as entry hidden. The inner listener
 * then either shares the item's path, builds a delete confirmation dialog wired to
 * DeleteConfirmListener, or builds a rename dialog wired to RenameConfirmListener, and both
 * dialogs get CancelDialogListener on their cancel icon. The position is read from adapter.items
 * only when an entry is chosen, so it must still be a valid index at that moment.
 */
package app.video.album;

import android.app.Dialog;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import app.video.task.util.AppUtils;

import com.lorvera.videoeditorpro.CustomEditText;
import com.lorvera.videoeditorpro.R;

public class MoreMenuListener implements View.OnClickListener {
  /**
   * Row index in adapter.items, fixed when getView binds the row.
   */
  public final int position;
  public final VideoListAdapter adapter;

  public MoreMenuListener(VideoListAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    PopupMenu popupMenu = new PopupMenu(adapter.activity, v);
    popupMenu.inflate(R.menu.song_extra_menu);
    popupMenu.getMenu().findItem(R.id.set_as).setVisible(false);
    popupMenu.show();
    // The listener is set after show(); this still works because item clicks arrive later through
    // the UI event loop.
    popupMenu.setOnMenuItemClickListener(new MenuItemClickListener());
  }

  public class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    @Override
    public boolean onMenuItemClick(MenuItem item) {
      switch (item.getItemId()) {
        case R.id.action_share:
          VideoItem videoItem = adapter.items.get(position);
          AppUtils.shareVideo(adapter.activity, videoItem.path);
          break;
        case R.id.action_delete:
          videoItem = adapter.items.get(position);
          // DeleteConfirmListener removes adapter.items at this index once the file is deleted, so
          // the index must match the item passed alongside it.
          final int videoPosition = position;

          final Dialog dialog = new Dialog(adapter.activity, R.style.NewDialog);
          AppUtils.setupDialog(dialog, R.layout.dialog_permission_alert, false, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
          ((ImageView) dialog.findViewById(R.id.convert_image)).setImageResource(R.drawable.ic_delete_video);

          TextView message = dialog.findViewById(R.id.message_text);
          TextView okTextView = dialog.findViewById(R.id.ok_text);
          okTextView.setAllCaps(true);
          okTextView.setText(adapter.activity.getResources().getString(R.string.delete));

          ImageView dismiss = dialog.findViewById(R.id.cancel_image);

          dismiss.setOnClickListener(new CancelDialogListener(adapter, dialog));
          // The message is the delete_alert text, a space, the video name, then a question mark.
          message.setText(adapter.activity.getResources().getString(R.string.delete_alert) + " " + videoItem.name + " ?");

          TextView processText = dialog.findViewById(R.id.processname);
          processText.setText(adapter.activity.getResources().getString(R.string.delete));

          okTextView.setOnClickListener(new DeleteConfirmListener(adapter, dialog, videoItem, videoPosition));
          dialog.show();
          break;
        case R.id.rename:
          videoItem = adapter.items.get(position);

          final Dialog renameDialog = new Dialog(adapter.activity, R.style.NewDialog);
          AppUtils.setupDialog(renameDialog, R.layout.dialog_enter_file_name, false, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

          ((ImageView) renameDialog.findViewById(R.id.convert_image)).setImageResource(R.drawable.ic_save_file);
          CustomEditText video_file_name = renameDialog.findViewById(R.id.filename_edittext);

          ImageView cancelImageView = renameDialog.findViewById(R.id.cancel_image);
          TextView saveText = renameDialog.findViewById(R.id.ok_text);
          TextView errorText = renameDialog.findViewById(R.id.error_message_text);

          TextView allow_text = renameDialog.findViewById(R.id.all_done_text);
          allow_text.setText(adapter.activity.getResources().getString(R.string.rename));
          // The field starts with the current name, so the user edits it instead of typing it
          // anew.
          video_file_name.setText(videoItem.name);

          cancelImageView.setOnClickListener(new CancelDialogListener(adapter, renameDialog));
          // Save hands the name field, error label, dialog, item and position to
          // RenameConfirmListener.
          saveText.setOnClickListener(new RenameConfirmListener(adapter, video_file_name, errorText, renameDialog, videoItem, position));
          renameDialog.show();
          break;
        default:
          break;
      }
      // Returns false for every entry, including the ones handled above.
      return false;
    }
  }
}
