package app.video.task.cutter;

import com.lorvera.videoeditorpro.cutter.AudioCutActivity;

/**
 * Puts the start back at the beginning of the song.
 */
public class RefreshStartClickListener extends RangeStepListener {

    public RefreshStartClickListener(AudioCutActivity activity) {
        super(activity);
    }

    @Override
    public void step(long start, long end) {
        setRange(0, end);
    }
}
