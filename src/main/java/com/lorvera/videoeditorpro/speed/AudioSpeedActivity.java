package com.lorvera.videoeditorpro.speed;

import android.content.Intent;
import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorvera.videoeditorpro.R;
import com.lorvera.videoeditorpro.reverse.ReverseAudioActivity;

/**
 * The reverse screen with a tempo and a pitch to choose, each 0.5x to 2.0x: the song goes to
 * ShowAudioProgressActivity as "speed_audio".
 */
public class AudioSpeedActivity extends ReverseAudioActivity {
    public SeekBar tempoBar, pitchBar;

    {
        layout = R.layout.activity_speed_audio;
        dialogIcon = R.drawable.ic_speed;
        fromWhere = "speed_audio";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tempoBar = factorBar(R.id.tempo_seekbar, R.id.tempo_text);
        pitchBar = factorBar(R.id.pitch_seekbar, R.id.pitch_text);
    }

    /** A bar whose steps 0..15 are the factors 0.5 to 2.0, shown in its label; it starts at 1.0. */
    public SeekBar factorBar(int barId, int textId) {
        final SeekBar bar = findViewById(barId);
        final TextView text = findViewById(textId);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                text.setText(factor(bar) + "x");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        bar.setProgress(5);
        return bar;
    }

    public static float factor(SeekBar bar) {
        return (bar.getProgress() + 5) / 10f;
    }

    @Override
    public void startJob(Intent intent) {
        intent.putExtra("tempo", factor(tempoBar));
        intent.putExtra("pitch", factor(pitchBar));
        super.startJob(intent);
    }
}
