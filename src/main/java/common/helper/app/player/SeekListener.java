package common.helper.app.player;

import android.widget.SeekBar;

import com.lorvera.videoeditorpro.replaceaudio.ReplaceAudioActivity;

/**
 * Seeks the replace-audio screen's player when the user drags the bar. Bar units are
 * milliseconds.
 */
public class SeekListener implements SeekBar.OnSeekBarChangeListener {

    public SeekListener(ReplaceAudioActivity activity) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // updateProgress moves the bar too; only a drag by the user seeks.
        if (fromUser) {
            ReplaceAudioActivity.mediaPlayer.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
