package com.lorvera.videoeditorpro.omit;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The audio omit tool: the range to leave out of the song.
 */
public class AudioOmitActivity extends AppCompatActivity {
}
