package com.lorvera.videoeditorpro.reverse;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The video reverse tool: a range, and whether the sound is reversed too.
 */
public class VideoReverseActivity extends AppCompatActivity {
}
