package app.video.task.cutter;

import com.lorvera.videoeditorpro.cutter.AudioCutActivity;

/**
 * Shows the moving range in the labels and moves the preview to the thumb that moved.
 */
public class RangeChangeListener implements c.c.a.a.a_2 {

    public final AudioCutActivity activity;

    public RangeChangeListener(AudioCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Number minValue, Number maxValue) {
        activity.updateRangeLabels(minValue, maxValue);
    }
}
