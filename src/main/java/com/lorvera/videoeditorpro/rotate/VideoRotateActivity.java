package com.lorvera.videoeditorpro.rotate;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The video rotate tool: the turn to apply.
 */
public class VideoRotateActivity extends AppCompatActivity {
}
