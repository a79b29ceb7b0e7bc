package common.helper.app.player;

import android.view.View;

import com.lorvera.videoeditorpro.R;
import com.lorvera.videoeditorpro.replaceaudio.ReplaceAudioActivity;

/**
 * Toggles the replace-audio screen's player and shows the icon for the action the next tap will
 * perform. The constructor ignores the activity: the player and its views are static.
 */
public class PlayPauseListener implements View.OnClickListener {

    public PlayPauseListener(ReplaceAudioActivity activity) {
    }

    @Override
    public void onClick(View view) {
        if (ReplaceAudioActivity.mediaPlayer.isPlaying()) {
            ReplaceAudioActivity.mediaPlayer.pause();
            ReplaceAudioActivity.playPauseImage.setImageResource(R.drawable.play5);
        } else {
            ReplaceAudioActivity.mediaPlayer.start();
            ReplaceAudioActivity.playPauseImage.setImageResource(R.drawable.pause5);
        }
    }
}
