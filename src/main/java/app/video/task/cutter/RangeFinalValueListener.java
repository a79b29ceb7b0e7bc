/*
 * When a drag ends, copies the range bar's final thumb values into the activity's startMillis and
 * endMillis.
 */
package app.video.task.cutter;

import com.lorvera.videoeditorpro.cutter.AudioCutActivity;

/**
 * Records the range where a drag ended.
 */
public class RangeFinalValueListener implements c.c.a.a.b_2 {

    public final AudioCutActivity activity;

    public RangeFinalValueListener(AudioCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Number minValue, Number maxValue) {
        // The values arrive as Number and are cast to Long, the bar's millisecond type.
        activity.startMillis = (Long) minValue;
        activity.endMillis = (Long) maxValue;
    }
}
