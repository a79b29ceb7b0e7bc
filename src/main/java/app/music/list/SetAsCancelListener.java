package app.music.list;

import android.app.Dialog;

/**
 * Closes the set-as dialog; no tone is changed.
 */
public class SetAsCancelListener extends DeleteCancelListener {

    public SetAsCancelListener(MusicListAdapter adapter, Dialog dialog) {
        super(adapter, dialog);
    }
}
