/*
 * Toggles the shared static MediaPlayer: it pauses and shows the play icon while playing,
 * otherwise it starts and shows the pause icon. All the state it uses is static.
 */
package app.music.player;

import android.view.View;

import com.lorvera.videoeditorpro.R;

public class PlayPauseListener implements View.OnClickListener {


    public PlayPauseListener(MusicPlayerAdapter adapter) {

    }

    @Override
    public void onClick(View view) {

        if (MusicPlayerAdapter.mediaPlayer.isPlaying()) {
            MusicPlayerAdapter.mediaPlayer.pause();
            MusicPlayerAdapter.playPauseButton.setImageResource(R.drawable.play5);
        } else {
            MusicPlayerAdapter.mediaPlayer.start();
            MusicPlayerAdapter.playPauseButton.setImageResource(R.drawable.pause5);
        }
    }
}
