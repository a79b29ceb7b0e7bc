package app.video.task.cutter;

import com.lorvera.videoeditorpro.cutter.AudioCutActivity;

/**
 * Moves the end on by a second while it is before the end of the song.
 */
public class PlusEndClickListener extends RangeStepListener {

    public PlusEndClickListener(AudioCutActivity activity) {
        super(activity);
    }

    @Override
    public void step(long start, long end) {
        if (end < songDuration()) {
            setRange(start, end + 1000);
        }
    }
}
