package com.lorvera.videoeditorpro.split;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The video split tool: a split point and a name for each part.
 */
public class VideoSplitActivity extends AppCompatActivity {
}
