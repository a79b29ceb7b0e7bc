package com.lorvera.videoeditorpro.mirror;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The video mirror tool: one of six mirrored layouts.
 */
public class VideoMirrorActivity extends AppCompatActivity {
}
