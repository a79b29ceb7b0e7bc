package app.music.list;

import android.app.Dialog;

/**
 * Closes the rename dialog; the file keeps its name.
 */
public class RenameCancelListener extends DeleteCancelListener {

    public RenameCancelListener(MusicListAdapter adapter, Dialog dialog) {
        super(adapter, dialog);
    }
}
