/*
 * Collects videos for a join. Each Add opens ListVideoActivity for a result, and onActivityResult
 * matches the returned path against VideoList.videos. The matching item is appended to the static
 * videoList, and its name to the on-screen list. Done needs at least two videos; then the name
 * dialog starts ShowProgressActivity with the chosen name and the label of the checked size.
 */
package com.lorvera.videoeditorpro.joiner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.video.album.VideoItem;
import app.video.album.VideoList;
import app.video.task.util.AppUtils;

import com.lorvera.videoeditorpro.R;
import com.lorvera.videoeditorpro.ShowProgressActivity;
import com.lorvera.videoeditorpro.videoalbum.ListVideoActivity;

/**
 * The video joiner: videos added one at a time from the video list, joined in that order at the
 * chosen size under a name.
 */
public class VideoJoinerActivity extends AppCompatActivity {
    // The job reads the videos from here, so they stay until the next joiner opens.
    public static ArrayList<VideoItem> videoList = new ArrayList<>();
    /**
     * Holds the display names in the same order as videoList, since onActivityResult appends to
     * both together.
     */
    public ArrayAdapter<String> namesAdapter;
    public RadioGroup sizeGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_video);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Cleared on each onCreate, just before a fresh, empty namesAdapter is made, so the two
        // lists start in step.
        videoList.clear();
        namesAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.media_list)).setAdapter(namesAdapter);
        sizeGroup = findViewById(R.id.size_group);

        findViewById(R.id.AddVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(VideoJoinerActivity.this, ListVideoActivity.class);
                intent.putExtra("video_key", "video_joiner");
                // onActivityResult does not check this request code; any RESULT_OK result that
                // carries a "videopath" extra is handled.
                startActivityForResult(intent, 1);
            }
        });
        findViewById(R.id.cancel_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.done_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With fewer than two videos only a toast is shown, and no dialog opens.
                if (videoList.size() < 2) {
                    AppUtils.showMessage(VideoJoinerActivity.this, getString(R.string.join_two_videos));
                } else {
                    showNameDialog();
                }
            }
        });
    }

    /** An empty name shows the error text and keeps the dialog; a name starts the join. */
    public void showNameDialog() {
        // The suggested name is taken from the first video added.
        AppUtils.showNameDialog(this, R.drawable.ic_join, videoList.get(0).name, new AppUtils.NameListener() {
            @Override
            public void onName(String fileName) {
                Intent intent = new Intent(VideoJoinerActivity.this, ShowProgressActivity.class);
                intent.putExtra("from_where", "video_joiner");
                intent.putExtra("file_name", fileName);
                // The size is sent as the visible label text of the checked button, not as its
                // index or id.
                intent.putExtra("file_reolutions",
                        ((RadioButton) findViewById(sizeGroup.getCheckedRadioButtonId())).getText().toString());
                startActivity(intent);
            }
        });
    }

    /** The list returns the chosen video's path; its row in VideoList.videos holds its duration. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            String path = data.getStringExtra("videopath");
            // This is a linear search, and only the first item whose path matches is added. A path
            // with no match adds nothing. The same video can be added twice, since videoList is
            // never checked for duplicates.
            for (VideoItem item : VideoList.videos) {
                if (item.path.equals(path)) {
                    videoList.add(item);
                    namesAdapter.add(item.name);
                    break;
                }
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up finishes the screen directly instead of going through onBackPressed.
        finish();
        return true;
    }
}
