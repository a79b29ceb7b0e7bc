package app.video.task.cutter;

import com.lorvera.videoeditorpro.cutter.AudioCutActivity;

/**
 * Moves the start back by a second while it is above 0.
 */
public class MinusStartClickListener extends RangeStepListener {

    public MinusStartClickListener(AudioCutActivity activity) {
        super(activity);
    }

    @Override
    public void step(long start, long end) {
        if (start > 0) {
            setRange(start - 1000, end);
        }
    }
}
