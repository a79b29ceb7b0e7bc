package app.music.list;

import android.app.Dialog;
import android.media.MediaScannerConnection;
import android.view.View;
import android.widget.TextView;

import app.video.task.util.AppUtils;

import com.lorvera.videoeditorpro.CustomEditText;
import com.lorvera.videoeditorpro.ShowProgressActivity;

import java.io.File;

/**
 * Renames the song's file in its folder, keeping the extension. An empty name, or a name whose
 * file cannot be made, shows the error text and keeps the dialog open. The Song is the one held
 * by both lists, so both see the change.
 */
public class RenameConfirmListener implements View.OnClickListener {

    public final MusicListAdapter adapter;
    public final CustomEditText editText;
    public final TextView errorText;
    public final Dialog dialog;
    public final Song song;
    public final int position;

    public RenameConfirmListener(MusicListAdapter adapter, CustomEditText editText, TextView errorText, Dialog dialog, Song song, int position) {
        this.adapter = adapter;
        this.editText = editText;
        this.errorText = errorText;
        this.dialog = dialog;
        this.song = song;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String name = editText.getText().toString();
        File oldFile = new File(song.path);
        File newFile = new File(oldFile.getParent(), name + "." + ShowProgressActivity.getFileExtension(song.path));
        // renameTo would replace a file that already has the name, so a taken name is refused.
        if (name.isEmpty() || newFile.exists() || !oldFile.renameTo(newFile)) {
            errorText.setVisibility(View.VISIBLE);
            AppUtils.showError(editText, errorText);
            return;
        }
        // Scanning both paths drops the old media-store row and adds the new one.
        MediaScannerConnection.scanFile(adapter.activity, new String[]{song.path, newFile.getAbsolutePath()}, null, null);
        song.path = newFile.getAbsolutePath();
        song.title = name;
        adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
