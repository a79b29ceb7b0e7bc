package app.video.task.cutter;

import android.app.Dialog;

import com.lorvera.videoeditorpro.cutter.AudioCutActivity;

/**
 * Closes the failure dialog; the screen stays for another try.
 */
public class FailDialogCancelListener extends CancelProcessDismissListener {

    public FailDialogCancelListener(AudioCutActivity activity, Dialog dialog) {
        super(activity, dialog);
    }
}
