package com.lorvera.videoeditorpro.resize;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The audio bitrate tool: the bitrate of the output.
 */
public class AudioBitrateActivity extends AppCompatActivity {
}
