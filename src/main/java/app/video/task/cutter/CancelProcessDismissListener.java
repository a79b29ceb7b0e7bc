package app.video.task.cutter;

import android.app.Dialog;
import android.view.View;

import com.lorvera.videoeditorpro.cutter.AudioCutActivity;

/**
 * Closes one of the cutter's dialogs and leaves the screen as it is; the activity argument is not
 * kept.
 */
public class CancelProcessDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public CancelProcessDismissListener(AudioCutActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
