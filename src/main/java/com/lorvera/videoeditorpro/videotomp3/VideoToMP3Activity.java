package com.lorvera.videoeditorpro.videotomp3;

import android.content.Intent;

import com.lorvera.videoeditorpro.R;
import com.lorvera.videoeditorpro.mute.VideoChoiceActivity;

/**
 * The extract-audio tool: a range and the audio format to save its sound in.
 */
public class VideoToMP3Activity extends VideoChoiceActivity {
    public VideoToMP3Activity() {
        fromWhere = "video_to_audio";
        iconId = R.drawable.ic_extractmusic;
        titleId = R.string.ExtractAudio;
        doneId = R.string.extract;
        choicesId = R.array.AudioFormate;
    }

    /** The job saves to the chosen extension, and ffmpeg picks the encoder from it. */
    @Override
    public void putOptions(Intent intent) {
        intent.putExtra("convert_extension_type", getResources().getStringArray(choicesId)[choice()]);
    }
}
