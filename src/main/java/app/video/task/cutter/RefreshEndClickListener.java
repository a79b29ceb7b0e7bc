package app.video.task.cutter;

import com.lorvera.videoeditorpro.cutter.AudioCutActivity;

/**
 * Puts the end back at the end of the song.
 */
public class RefreshEndClickListener extends RangeStepListener {

    public RefreshEndClickListener(AudioCutActivity activity) {
        super(activity);
    }

    @Override
    public void step(long start, long end) {
        setRange(start, songDuration());
    }
}
