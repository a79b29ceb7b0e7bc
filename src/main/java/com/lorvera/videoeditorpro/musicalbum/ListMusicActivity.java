/*
 * Lists the device's audio files, newest first. onCreate queries the media store, fills the static
 * audioList with one Song per row, and hands that list to MusicListAdapter. An empty-state text
 * shows when no row comes back. Because audioList is static, AudioJoinActivity and
 * AudioOmitActivity look songs up in it after a pick.
 */
package com.lorvera.videoeditorpro.musicalbum;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvera.videoeditorpro.R;

import java.util.ArrayList;

import app.music.list.MusicListAdapter;
import app.music.list.Song;

/**
 * The list of the device's songs; a tapped row opens the tool that songKey names.
 */
public class ListMusicActivity extends AppCompatActivity {
    public static String songKey;
    public static ArrayList<Song> audioList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_media);
        // Overwritten each time the list opens, from the starter's "song_key" extra; the audio
        // joiner, for example, sends "join_audio".
        songKey = getIntent().getStringExtra("song_key");
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.list_title)).setText(R.string.select_audio);
        TextView emptyView = findViewById(R.id.empty_view);
        emptyView.setText(R.string.no_audio);

        // The adapter's rows and audioList hold the same songs in the same order, because a row
        // sends its index as "position" to the tool screens.
        audioList.clear();
        // The order of these columns fixes the indexes 0 to 4 read in the loop below.
        String[] columns = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION};
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Audio.Media.DATE_ADDED + " DESC");
        // A null cursor adds no songs, so the list stays empty and the empty view shows.
        while (cursor != null && cursor.moveToNext()) {
            Song song = new Song();
            song.mediaId = cursor.getLong(0);
            song.albumId = cursor.getLong(1);
            song.title = cursor.getString(2);
            song.path = cursor.getString(3);
            // The media store's DURATION is in milliseconds.
            song.duration = cursor.getInt(4);
            audioList.add(song);
        }
        if (cursor != null) {
            cursor.close();
        }
        ListView listView = findViewById(R.id.media_list);
        listView.setEmptyView(emptyView);
        listView.setAdapter(new MusicListAdapter(this, audioList, null));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
