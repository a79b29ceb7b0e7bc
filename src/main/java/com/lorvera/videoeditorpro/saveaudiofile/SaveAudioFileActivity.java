package com.lorvera.videoeditorpro.saveaudiofile;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The saved-audio screen: one tab per audio tool's output folder.
 */
public class SaveAudioFileActivity extends AppCompatActivity {
}
