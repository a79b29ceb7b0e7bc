package com.lorvera.videoeditorpro.reverse;

import android.content.Intent;

import com.lorvera.videoeditorpro.R;
import com.lorvera.videoeditorpro.mute.VideoChoiceActivity;

/**
 * The video reverse tool: a range, and whether the sound is reversed too.
 */
public class VideoReverseActivity extends VideoChoiceActivity {
    public VideoReverseActivity() {
        fromWhere = "video_Reverse";
        iconId = R.drawable.ic_reverse;
        titleId = R.string.Reverse_Video;
        doneId = R.string.Reverse;
        choicesId = R.array.reverse_sound;
    }

    /** audiotype 0 reverses the sound too, 1 keeps it playing forward. */
    @Override
    public void putOptions(Intent intent) {
        intent.putExtra("audiotype", choice());
    }
}
