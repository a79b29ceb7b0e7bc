/*
 * Handles a tap on the convert button. If no range has been recorded yet, it shows an error
 * message. Otherwise it opens a file-name dialog that cannot be canceled, prefilled from the
 * current video's title. The OK button goes to FileNameOkListener, which gets this listener so it
 * can reach the activity and the format adapter held here. The cancel image only closes the
 * dialog.
 */
package com.lorvera.videoeditorpro.converter;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import app.video.album.VideoList;
import app.video.task.util.AppUtils;
import app.video.task.adapter.FormatAdapter;

import com.lorvera.videoeditorpro.CustomEditText;
import com.lorvera.videoeditorpro.R;

public class ConvertClickListener implements View.OnClickListener {
    public final FormatAdapter adapter;
    public final VideoConverterActivity activity;

    public ConvertClickListener(VideoConverterActivity activity, FormatAdapter formatAdapter) {
        this.activity = activity;
        this.adapter = formatAdapter;
    }

    @Override
    public void onClick(View v) {
        if (activity.player != null) {
            activity.player.b_4.h0(false);
        }
        // lastMaxValue stays 0 until the range bar reports final values or a step button runs
        // seekToRange, so until then only the error message appears.
        if ((activity.lastMaxValue == 0) && (activity.lastMaxValue == 0)) {
            AppUtils.showMessage(activity, activity.getResources().getString(R.string.select_range_error));
        } else {
            final Dialog dialog = new Dialog(activity, R.style.NewDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_enter_file_name);
            // Back and outside taps leave the dialog open; the cancel image and OK with a
            // non-empty name are the only ways to close it.
            dialog.setCancelable(false);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView okText = (TextView) dialog.findViewById(R.id.ok_text);
            final TextView errorText = (TextView) dialog.findViewById(R.id.error_message_text);
            final CustomEditText fileNameEdit = (CustomEditText) dialog.findViewById(R.id.filename_edittext);
            ImageView cancelImageView = (ImageView) dialog.findViewById(R.id.cancel_image);
            cancelImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            ((ImageView) dialog.findViewById(R.id.convert_image)).setImageResource(R.drawable.ic_converter);
            // The activity's position selects the same entry of VideoList.videos that the activity
            // plays, so the suggested name follows that video's title.
            fileNameEdit.setText(AppUtils.generateFileName(VideoList.videos.get(activity.position).title));
            okText.setOnClickListener(new FileNameOkListener(this, fileNameEdit, errorText, dialog));
            dialog.show();
        }

    }
}
