package com.lorvera.videoeditorpro.musicalbum;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.music.list.Song;

/**
 * The list of the device's songs; a tapped row opens the tool that songKey names.
 */
public class ListMusicActivity extends AppCompatActivity {
    public static String songKey;
    public static ArrayList<Song> audioList = new ArrayList<>();
}
