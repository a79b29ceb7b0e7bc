package app.video.task.cutter;

import com.lorvera.videoeditorpro.cutter.AudioCutActivity;

/**
 * Moves the end back by a second while it is more than two seconds after the start.
 */
public class MinusEndClickListener extends RangeStepListener {

    public MinusEndClickListener(AudioCutActivity activity) {
        super(activity);
    }

    @Override
    public void step(long start, long end) {
        if (end > start + 2000) {
            setRange(start, end - 1000);
        }
    }
}
