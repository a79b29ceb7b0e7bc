package app.music.list;

import android.app.Dialog;
import android.view.View;

/**
 * Closes a row-menu dialog without doing anything else.
 */
public class DeleteCancelListener implements View.OnClickListener {

    public final MusicListAdapter adapter;
    public final Dialog dialog;

    public DeleteCancelListener(MusicListAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
