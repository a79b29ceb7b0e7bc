/*
 * When the player dialog is cancelled, resets the shared static MediaPlayer and removes pending
 * progressUpdater callbacks, so the progress loop stops updating the dialog's views.
 */
package app.music.player;

import android.content.DialogInterface;

public class DialogCancelListener implements DialogInterface.OnCancelListener {


    public DialogCancelListener(MusicPlayerAdapter adapter) {

    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {

        if (MusicPlayerAdapter.mediaPlayer != null) {
            MusicPlayerAdapter.mediaPlayer.reset();
            MusicPlayerAdapter.handler.removeCallbacks(MusicPlayerAdapter.progressUpdater);
        }
    }
}
