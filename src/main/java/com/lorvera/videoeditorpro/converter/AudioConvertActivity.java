package com.lorvera.videoeditorpro.converter;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The audio convert tool: the target format.
 */
public class AudioConvertActivity extends AppCompatActivity {
}
