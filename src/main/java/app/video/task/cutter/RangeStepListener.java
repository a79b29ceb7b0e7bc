package app.video.task.cutter;

import android.view.View;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.lorvera.videoeditorpro.cutter.AudioCutActivity;
import com.lorvera.videoeditorpro.musicalbum.ListMusicActivity;

/**
 * Base of the cutter's step and refresh buttons: each one reads the range in milliseconds and
 * may set a new one, which the range bar applies (clamped to the song) and reports to its change
 * listener, so the labels and the preview follow.
 */
public abstract class RangeStepListener implements View.OnClickListener {

    public final AudioCutActivity activity;

    public RangeStepListener(AudioCutActivity activity) {
        this.activity = activity;
    }

    public abstract void step(long start, long end);

    @Override
    public void onClick(View view) {
        step((Long) activity.rangeSeekbar.getSelectedMinValue(), (Long) activity.rangeSeekbar.getSelectedMaxValue());
    }

    public final int songDuration() {
        return ListMusicActivity.audioList.get(activity.position).duration;
    }

    public final void setRange(long start, long end) {
        CrystalRangeSeekbar rangeSeekbar = activity.rangeSeekbar;
        rangeSeekbar.f = rangeSeekbar.j = start;
        rangeSeekbar.g = rangeSeekbar.k = end;
        rangeSeekbar.b();
    }
}
