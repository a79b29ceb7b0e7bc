package com.lorvera.videoeditorpro.mirror;

import android.content.Intent;

import com.lorvera.videoeditorpro.R;
import com.lorvera.videoeditorpro.mute.VideoChoiceActivity;

/**
 * The video mirror tool: one of six mirrored layouts of the whole video.
 */
public class VideoMirrorActivity extends VideoChoiceActivity {
    public VideoMirrorActivity() {
        fromWhere = "video_mirror";
        iconId = R.drawable.ic_mirror;
        titleId = R.string.Mirror_Video;
        doneId = R.string.Mirror;
        choicesId = R.array.mirror_layouts;
        ranged = false;
    }

    /** The job numbers the layouts from 1, in the order of the options. */
    @Override
    public void putOptions(Intent intent) {
        intent.putExtra("selected_position", choice() + 1);
    }
}
