package app.music.list;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the set-as dialog and applies the song's file as the alarm tone (type 4).
 */
public class SetAsAlarmListener extends SetRingtoneListener {

    public SetAsAlarmListener(MusicListAdapter adapter, Dialog dialog, Song song) {
        super(adapter, dialog, song);
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        MusicListAdapter.applyRingtone(adapter, 4, song.path);
    }
}
