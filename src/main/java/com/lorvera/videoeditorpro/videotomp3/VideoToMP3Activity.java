package com.lorvera.videoeditorpro.videotomp3;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The extract-audio tool: a range and an audio format.
 */
public class VideoToMP3Activity extends AppCompatActivity {
}
