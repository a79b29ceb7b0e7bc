package com.lorvera.videoeditorpro.split;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The audio split tool: a split point inside the song.
 */
public class AudioSplitActivity extends AppCompatActivity {
}
