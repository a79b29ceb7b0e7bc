package app.music.list;

import android.app.Dialog;
import android.view.View;

import app.video.task.util.AppUtils;

import com.lorvera.videoeditorpro.musicalbum.ListMusicActivity;

/**
 * Deletes the song's file and media-store row, then drops the row from both the adapter and
 * ListMusicActivity.audioList, so later rows still send their own index.
 */
public class DeleteConfirmListener implements View.OnClickListener {

    public final MusicListAdapter adapter;
    public final Dialog dialog;
    public final Song song;
    public final int position;

    public DeleteConfirmListener(MusicListAdapter adapter, Dialog dialog, Song song, int position) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.song = song;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (AppUtils.deleteFile(song.path, adapter.activity)) {
            adapter.songs.remove(position);
            ListMusicActivity.audioList.remove(position);
            adapter.notifyDataSetChanged();
        }
    }
}
