package com.lorvera.videoeditorpro.omit;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.music.list.Song;

import com.lorvera.videoeditorpro.R;
import com.lorvera.videoeditorpro.ShowAudioProgressActivity;
import com.lorvera.videoeditorpro.cutter.AudioCutActivity;
import com.lorvera.videoeditorpro.musicalbum.ListMusicActivity;

/**
 * The cutter's screen with the range meaning the part to leave out: the range goes to
 * ShowAudioProgressActivity ("omit_audio"), which keeps the parts before and after it and joins
 * them.
 */
public class AudioOmitActivity extends AudioCutActivity {

    {
        dialogIcon = R.drawable.ic_omit;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) toolbar.getChildAt(0)).setText(R.string.omit_audio);
        ((TextView) cutNowLayout.getChildAt(0)).setText(R.string.omit);
    }

    @Override
    public void startJob(String name) {
        Song song = ListMusicActivity.audioList.get(position);
        Intent intent = new Intent(this, ShowAudioProgressActivity.class);
        intent.putExtra("from_where", "omit_audio");
        intent.putExtra("song_path", song.path);
        intent.putExtra("file_name", name);
        // The progress screen reads the range with getLong.
        intent.putExtra("min_value", rangeSeekbar.getSelectedMinValue().longValue());
        intent.putExtra("max_value", rangeSeekbar.getSelectedMaxValue().longValue());
        intent.putExtra("song_duration", song.duration);
        intent.putExtra("song_name", song.title);
        startActivity(intent);
    }
}
