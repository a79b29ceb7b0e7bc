package app.video.task.cutter;

import android.view.View;

import com.lorvera.videoeditorpro.cutter.AudioCutActivity;

/**
 * The cutter's cancel button: a click is the same as pressing back.
 */
public class BackExitHelper implements View.OnClickListener {

    public final AudioCutActivity activity;

    public BackExitHelper(AudioCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
