package com.lorvera.videoeditorpro.joiner;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.video.album.VideoItem;

/**
 * The video joiner: the chosen videos, their output size and name.
 */
public class VideoJoinerActivity extends AppCompatActivity {
    public static ArrayList<VideoItem> videoList = new ArrayList<>();
}
