package com.lorvera.videoeditorpro.joiner;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.music.list.Song;

/**
 * The audio joiner: the chosen songs and the output name.
 */
public class AudioJoinActivity extends AppCompatActivity {
    public static ArrayList<Song> songList = new ArrayList<>();
}
