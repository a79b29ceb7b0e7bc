package com.lorvera.videoeditorpro.rotate;

import android.content.Intent;

import com.lorvera.videoeditorpro.R;
import com.lorvera.videoeditorpro.mute.VideoChoiceActivity;

/**
 * The video rotate tool: the turn to apply to the whole video, clockwise in degrees (negative
 * turns counter-clockwise).
 */
public class VideoRotateActivity extends VideoChoiceActivity {
    public VideoRotateActivity() {
        fromWhere = "video_rotate";
        iconId = R.drawable.ic_rotate;
        titleId = R.string.Rotate_Video;
        doneId = R.string.Rotate;
        choicesId = R.array.rotate_turns;
        ranged = false;
    }

    /** The job reads the turn as a float. */
    @Override
    public void putOptions(Intent intent) {
        intent.putExtra("rotate_format", choiceValue());
    }
}
