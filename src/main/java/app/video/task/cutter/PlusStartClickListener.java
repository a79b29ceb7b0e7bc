package app.video.task.cutter;

import com.lorvera.videoeditorpro.cutter.AudioCutActivity;

/**
 * Moves the start on by a second while more than two seconds remain before the end.
 */
public class PlusStartClickListener extends RangeStepListener {

    public PlusStartClickListener(AudioCutActivity activity) {
        super(activity);
    }

    @Override
    public void step(long start, long end) {
        if (start < end - 2000) {
            setRange(start + 1000, end);
        }
    }
}
