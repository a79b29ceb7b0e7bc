/*
 * Converts a song to another audio format. The inherited reverse-screen flow builds the job
 * intent, and startJob adds the format chosen in the grid before passing the intent on.
 */
package com.lorvera.videoeditorpro.converter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.video.task.adapter.FormatAdapter;

import com.lorvera.videoeditorpro.R;
import com.lorvera.videoeditorpro.ShowProgressActivity;
import com.lorvera.videoeditorpro.reverse.ReverseAudioActivity;

/**
 * The reverse screen with a target format to choose in the grid (any but the song's own): the
 * song goes to ShowAudioProgressActivity as "convert_audio".
 */
public class AudioConvertActivity extends ReverseAudioActivity {
    public String[] formats;
    public FormatAdapter formatAdapter;

    {
        // An instance initializer runs while the object is constructed, so these values are set
        // before the inherited onCreate can read them.
        layout = R.layout.activity_convert_audio;
        dialogIcon = R.drawable.ic_converter;
        fromWhere = "convert_audio";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inputFilePath is read only after super.onCreate has run the parent's setup.
        String extension = ShowProgressActivity.getFileExtension(inputFilePath);
        ((TextView) findViewById(R.id.formate_type)).setText(extension);
        formats = getResources().getStringArray(R.array.AudioFormate);
        formatAdapter = new FormatAdapter(this, formats, extension);
        RecyclerView formatView = findViewById(R.id.audio_type_recyceler);
        formatView.setLayoutManager(new GridLayoutManager(this, 3));
        formatView.setAdapter(formatAdapter);
    }

    @Override
    public void startJob(Intent intent) {
        // selectedPosition indexes formats, the same array the adapter was built from. The extra
        // has to be added before super.startJob passes the intent on.
        intent.putExtra("convert_extension_type", formats[formatAdapter.selectedPosition]);
        super.startJob(intent);
    }
}
