package app.music.list;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the set-as dialog and applies the song's file as the ringtone (type 1).
 */
public class SetAsRingtoneListener extends SetRingtoneListener {

    public SetAsRingtoneListener(MusicListAdapter adapter, Dialog dialog, Song song) {
        super(adapter, dialog, song);
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        MusicListAdapter.applyRingtone(adapter, 1, song.path);
    }
}
