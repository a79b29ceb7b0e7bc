package common.helper.app.player;

import android.content.DialogInterface;

import com.lorvera.videoeditorpro.replaceaudio.ReplaceAudioActivity;

/**
 * Stops the replace-audio screen's player and its progress loop when the play dialog is
 * cancelled.
 */
public class DismissListener implements DialogInterface.OnCancelListener {

    public DismissListener(ReplaceAudioActivity activity) {
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (ReplaceAudioActivity.mediaPlayer != null) {
            ReplaceAudioActivity.mediaPlayer.reset();
            ReplaceAudioActivity.handler.removeCallbacks(ReplaceAudioActivity.progressRunnable);
        }
    }
}
