package com.lorvera.videoeditorpro.resize;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Spinner;

import com.lorvera.videoeditorpro.R;
import com.lorvera.videoeditorpro.reverse.ReverseAudioActivity;

/**
 * The reverse screen with a bitrate to choose (kb/s): the song goes to ShowAudioProgressActivity
 * as "bitrate_audio", re-encoded at that bitrate.
 */
public class AudioBitrateActivity extends ReverseAudioActivity {
    public Spinner bitrateSpinner;

    {
        layout = R.layout.activity_bitrate_audio;
        dialogIcon = R.drawable.ic_resizer;
        fromWhere = "bitrate_audio";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bitrateSpinner = findViewById(R.id.bitrate_spinner);
        // 128 kb/s to start with
        bitrateSpinner.setSelection(3);
    }

    @Override
    public void startJob(Intent intent) {
        intent.putExtra("selected_bitrate", Integer.parseInt(bitrateSpinner.getSelectedItem().toString()));
        super.startJob(intent);
    }
}
