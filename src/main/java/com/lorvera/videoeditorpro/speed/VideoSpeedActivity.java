package com.lorvera.videoeditorpro.speed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The video speed tool: a range and a speed.
 */
public class VideoSpeedActivity extends AppCompatActivity {
}
