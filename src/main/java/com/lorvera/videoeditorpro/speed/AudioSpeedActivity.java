package com.lorvera.videoeditorpro.speed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The audio speed tool: tempo and pitch.
 */
public class AudioSpeedActivity extends AppCompatActivity {
}
