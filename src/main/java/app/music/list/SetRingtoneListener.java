/*
 * Serves the notification-tone option of the set-as dialog: it closes the dialog, then passes type
 * 2 and the song path to MusicListAdapter.applyRingtone.
 */
package app.music.list;

import android.app.Dialog;
import android.view.View;

public class SetRingtoneListener implements View.OnClickListener {

    public final MusicListAdapter adapter;
    public final Dialog dialog;
    public final Song song;


    public SetRingtoneListener(MusicListAdapter adapter, Dialog dialog, Song song) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.song = song;
    }

    @Override
    public void onClick(View view) {

        dialog.dismiss();
        MusicListAdapter.applyRingtone(adapter, 2, song.path);
    }
}
