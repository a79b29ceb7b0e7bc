package com.lorvera.videoeditorpro.joiner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.music.list.Song;
import app.music.player.MusicPlayerAdapter;
import app.video.task.util.AppUtils;

import com.lorvera.videoeditorpro.R;
import com.lorvera.videoeditorpro.ShowAudioProgressActivity;
import com.lorvera.videoeditorpro.ShowProgressActivity;
import com.lorvera.videoeditorpro.musicalbum.ListMusicActivity;

/**
 * The audio joiner: songs picked one at a time in ListMusicActivity go into songList, which the
 * rows show (a tap plays the song, remove takes it out); with two songs or more and a name,
 * ShowAudioProgressActivity joins them in that order ("join_audio").
 */
public class AudioJoinActivity extends AppCompatActivity {
    public static ArrayList<Song> songList = new ArrayList<>();
    public int musicRequestCode = 1;
    public MusicPlayerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_audio);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // A new joiner starts empty; the progress screen reads songList after this one.
        if (savedInstanceState == null) {
            songList.clear();
        }
        // The adapter shares songList (its remove acts on it) and makes the rows' static player,
        // so it is made once.
        adapter = new MusicPlayerAdapter(this, songList);
        RecyclerView songView = findViewById(R.id.song_list);
        songView.setLayoutManager(new LinearLayoutManager(this));
        songView.setAdapter(adapter);
        findViewById(R.id.add_audio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent musicIntent = new Intent(AudioJoinActivity.this, ListMusicActivity.class);
                musicIntent.putExtra("song_key", "join_audio");
                startActivityForResult(musicIntent, musicRequestCode);
            }
        });
        findViewById(R.id.cancel_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.cut_now_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (songList.size() < 2) {
                    AppUtils.showMessage(AudioJoinActivity.this, getString(R.string.join_two_songs));
                } else {
                    showNameDialog();
                }
            }
        });
    }

    /** An empty name shows the error text and keeps the dialog; a name starts the join. */
    public void showNameDialog() {
        AppUtils.showNameDialog(this, R.drawable.ic_join, songList.get(0).title, new AppUtils.NameListener() {
            @Override
            public void onName(String fileName) {
                Intent intent = new Intent(AudioJoinActivity.this, ShowAudioProgressActivity.class);
                intent.putExtra("from_where", "join_audio");
                intent.putExtra("file_name", fileName);
                intent.putExtra("input_file_formate", ShowProgressActivity.getFileExtension(songList.get(0).path));
                startActivity(intent);
            }
        });
    }

    /**
     * The picked path names a song of ListMusicActivity.audioList, which the list has just read
     * from the media store (path, title, duration).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == musicRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            String path = data.getStringExtra("musicpath");
            for (Song song : ListMusicActivity.audioList) {
                if (song.path.equals(path)) {
                    songList.add(song);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onDestroy() {
        // The rows' player and its refresh loop are static: they stop with this screen.
        MusicPlayerAdapter.handler.removeCallbacks(MusicPlayerAdapter.progressUpdater);
        MusicPlayerAdapter.mediaPlayer.release();
        super.onDestroy();
    }
}
