package app.music.list;

import android.app.Dialog;
import android.view.View;

/**
 * Closes a row-menu dialog without doing anything else; the adapter argument is not kept.
 */
public class DeleteCancelListener implements View.OnClickListener {

    public final Dialog dialog;

    public DeleteCancelListener(MusicListAdapter adapter, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
