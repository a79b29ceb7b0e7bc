package com.lorvera.videoeditorpro.videoalbum;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The list of the device's videos; a tapped row opens the tool that videoKey names.
 */
public class ListVideoActivity extends AppCompatActivity {
    public static String videoKey;
    public static View emptyView;
}
