/*
 * Seeks the shared MediaPlayer when the user drags the seek bar. Changes made by updateProgress
 * have fromUser false and are ignored, so the loop never seeks.
 */
package app.music.player;

import android.widget.SeekBar;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public SeekBarListener(MusicPlayerAdapter adapter) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        if (fromUser) {
            MusicPlayerAdapter.mediaPlayer.seekTo(progress);
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
