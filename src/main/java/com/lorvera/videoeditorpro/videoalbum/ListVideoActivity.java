package com.lorvera.videoeditorpro.videoalbum;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.video.album.VideoItem;
import app.video.album.VideoList;
import app.video.album.VideoListAdapter;

import com.lorvera.videoeditorpro.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The list of the device's videos; a tapped row opens the tool that videoKey names.
 */
public class ListVideoActivity extends AppCompatActivity {
    public static String videoKey;
    public static View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_media);
        videoKey = getIntent().getStringExtra("video_key");
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.list_title)).setText(R.string.select_video);
        emptyView = findViewById(R.id.empty_view);
        ((TextView) emptyView).setText(R.string.no_videos);

        // The adapter's rows and VideoList.videos hold the same items in the same order, because
        // a row sends its index as "position" to the editor screens.
        VideoList.videos.clear();
        String[] columns = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE};
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Video.Media.DATE_ADDED + " DESC");
        while (cursor != null && cursor.moveToNext()) {
            VideoItem item = new VideoItem();
            item.id = cursor.getString(0);
            item.path = cursor.getString(1);
            item.name = item.title = cursor.getString(2);
            // -1 marks an unknown duration, as the editors expect.
            item.duration = cursor.isNull(3) ? -1 : cursor.getInt(3);
            item.size = String.valueOf(cursor.getLong(4));
            VideoList.videos.add(item);
        }
        if (cursor != null) {
            cursor.close();
        }
        // The adapter's thumbnails go through Universal Image Loader, which must be set up first.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        ListView listView = findViewById(R.id.media_list);
        listView.setEmptyView(emptyView);
        listView.setAdapter(new VideoListAdapter(this, VideoList.videos, ImageLoader.getInstance()));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
