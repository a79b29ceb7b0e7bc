/*
 * Handles the OK tap in the file-name dialog. An empty name shows the error text and leaves the
 * dialog open. Otherwise it closes the dialog and starts ShowProgressActivity with the input path,
 * chosen format, file name and selected range. The intent is kept on the activity in outputIntent,
 * and every value is read at tap time from the activity and adapter reached through
 * ConvertClickListener.
 */
package com.lorvera.videoeditorpro.converter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.video.album.VideoList;
import app.video.task.util.AppUtils;

import com.lorvera.videoeditorpro.CustomEditText;
import com.lorvera.videoeditorpro.ShowProgressActivity;

public class FileNameOkListener implements View.OnClickListener {
    public final CustomEditText fileNameEdit;
    public final TextView errorText;
    public final Dialog dialog;
    public final ConvertClickListener convertListener;

    public FileNameOkListener(ConvertClickListener convertListener, CustomEditText fileNameEdit, TextView errorText, Dialog dialog) {
        this.convertListener = convertListener;
        this.fileNameEdit = fileNameEdit;
        this.errorText = errorText;
        this.dialog = dialog;
    }


    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        String fileName = fileNameEdit.getText().toString();
        // Only a zero-length string fails; a name made only of spaces passes.
        if (fileName.isEmpty()) {
            errorText.setVisibility(View.VISIBLE);
            AppUtils.showError(fileNameEdit, errorText);
            return;
        }
        dialog.dismiss();
        convertListener.activity.outputIntent = new Intent(convertListener.activity, ShowProgressActivity.class);
        convertListener.activity.outputIntent.putExtra("from_where", "video_Converter");
        convertListener.activity.outputIntent.putExtra("input_file_path", VideoList.videos.get(convertListener.activity.position).path);
        // The adapter's selectedPosition indexes the activity's formats array, the same array the
        // adapter was built from.
        convertListener.activity.outputIntent.putExtra("file_extension_type", convertListener.activity.formats[convertListener.adapter.selectedPosition]);
        convertListener.activity.outputIntent.putExtra("file_name", fileName);
        // Duration is the end minus the start in the bar's units; a selection of 2000 to 7000
        // sends 5000, with min_value 2000 and max_value 7000.
        convertListener.activity.outputIntent.putExtra("video_duration", convertListener.activity.rangeSeekbar.getSelectedMaxValue().intValue() - convertListener.activity.rangeSeekbar.getSelectedMinValue().intValue());
        convertListener.activity.outputIntent.putExtra("min_value", convertListener.activity.rangeSeekbar.getSelectedMinValue().intValue());
        convertListener.activity.outputIntent.putExtra("max_value", convertListener.activity.rangeSeekbar.getSelectedMaxValue().intValue());
        convertListener.activity.startActivity(convertListener.activity.outputIntent);
    }
}
