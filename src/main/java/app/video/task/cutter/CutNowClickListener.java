package app.video.task.cutter;

import android.view.View;

import app.video.task.util.AppUtils;

import com.lorvera.videoeditorpro.cutter.AudioCutActivity;
import com.lorvera.videoeditorpro.musicalbum.ListMusicActivity;

/**
 * The cut button: pauses the preview and asks for the output name. An empty name shows the error
 * text and keeps the dialog; a name starts the screen's job.
 */
public class CutNowClickListener implements View.OnClickListener {

    public final AudioCutActivity activity;

    public CutNowClickListener(AudioCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.player != null) {
            activity.player.b_4.h0(false);
        }
        AppUtils.showNameDialog(activity, activity.dialogIcon, ListMusicActivity.audioList.get(activity.position).title,
                new AppUtils.NameListener() {
                    @Override
                    public void onName(String fileName) {
                        activity.startJob(fileName);
                    }
                });
    }
}
