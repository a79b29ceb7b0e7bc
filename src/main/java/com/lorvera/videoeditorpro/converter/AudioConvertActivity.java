package com.lorvera.videoeditorpro.converter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.music.list.Song;
import app.video.task.adapter.FormatAdapter;
import app.video.task.util.AppUtils;

import com.lorvera.videoeditorpro.CustomEditText;
import com.lorvera.videoeditorpro.R;
import com.lorvera.videoeditorpro.ShowAudioProgressActivity;
import com.lorvera.videoeditorpro.ShowProgressActivity;
import com.lorvera.videoeditorpro.musicalbum.ListMusicActivity;

/**
 * Converts the song at position in ListMusicActivity.audioList: the grid picks the target format
 * (any but the song's own), the name dialog the output name, and ShowAudioProgressActivity runs
 * "convert_audio".
 */
public class AudioConvertActivity extends AppCompatActivity {
    public int position;
    public String[] formats;
    public FormatAdapter formatAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert_audio);
        position = getIntent().getIntExtra("position", 0);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        final Song song = ListMusicActivity.audioList.get(position);
        String extension = ShowProgressActivity.getFileExtension(song.path);
        ((TextView) findViewById(R.id.formate_type)).setText(extension);
        formats = getResources().getStringArray(R.array.AudioFormate);
        formatAdapter = new FormatAdapter(this, formats, extension);
        RecyclerView formatView = findViewById(R.id.audio_type_recyceler);
        formatView.setLayoutManager(new GridLayoutManager(this, 3));
        formatView.setAdapter(formatAdapter);
        findViewById(R.id.cancel_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.cut_now_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent progressIntent = new Intent(AudioConvertActivity.this, ShowAudioProgressActivity.class);
                progressIntent.putExtra("from_where", "convert_audio");
                progressIntent.putExtra("song_duration", song.duration);
                progressIntent.putExtra("convert_extension_type", formats[formatAdapter.selectedPosition]);
                progressIntent.putExtra("input_file_path", song.path);
                askFileName(AudioConvertActivity.this, R.drawable.ic_converter, song.title, progressIntent);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * The audio tools' name dialog, prefilled from title: an empty name shows the error text and
     * keeps the dialog; a name goes into progressIntent as "file_name" and starts it.
     */
    public static void askFileName(final Activity activity, int icon, String title, final Intent progressIntent) {
        final Dialog dialog = new Dialog(activity, R.style.NewDialog);
        AppUtils.setupDialog(dialog, R.layout.dialog_enter_file_name, false, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        final TextView errorText = dialog.findViewById(R.id.error_message_text);
        final CustomEditText fileNameEdit = dialog.findViewById(R.id.filename_edittext);
        ((ImageView) dialog.findViewById(R.id.convert_image)).setImageResource(icon);
        dialog.findViewById(R.id.cancel_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        fileNameEdit.setText(AppUtils.generateFileName(title));
        dialog.findViewById(R.id.ok_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String fileName = fileNameEdit.getText().toString();
                if (fileName.isEmpty()) {
                    errorText.setVisibility(View.VISIBLE);
                    AppUtils.showError(fileNameEdit, errorText);
                } else {
                    dialog.dismiss();
                    activity.startActivity(progressIntent.putExtra("file_name", fileName));
                }
            }
        });
        dialog.show();
    }
}
