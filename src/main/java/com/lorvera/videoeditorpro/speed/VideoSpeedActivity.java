package com.lorvera.videoeditorpro.speed;

import android.content.Intent;

import app.video.album.VideoList;

import com.lorvera.videoeditorpro.R;
import com.lorvera.videoeditorpro.mute.VideoChoiceActivity;

/**
 * The video speed tool: a range and a speed.
 */
public class VideoSpeedActivity extends VideoChoiceActivity {
    public VideoSpeedActivity() {
        fromWhere = "video_speed";
        iconId = R.drawable.ic_speed;
        titleId = R.string.video_speed;
        doneId = R.string.speed;
        choicesId = R.array.video_speeds;
    }

    /**
     * The sound keeps its pitch (atempo). Only the range changes speed, and the parts around it
     * stay, so the job needs the whole video's length.
     */
    @Override
    public void putOptions(Intent intent) {
        intent.putExtra("speed", choiceValue());
        intent.putExtra("pitch", 1f);
        intent.putExtra("video_duration", VideoList.videos.get(position).duration);
    }
}
