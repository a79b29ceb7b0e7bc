package app.video.task.cutter;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.video.task.util.AppUtils;

import com.lorvera.videoeditorpro.CustomEditText;
import com.lorvera.videoeditorpro.R;
import com.lorvera.videoeditorpro.cutter.AudioCutActivity;
import com.lorvera.videoeditorpro.musicalbum.ListMusicActivity;

/**
 * The cut button: pauses the preview and asks for the output name. An empty name shows the error
 * text and keeps the dialog; a name starts the screen's job.
 */
public class CutNowClickListener implements View.OnClickListener {

    public final AudioCutActivity activity;

    public CutNowClickListener(AudioCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.player != null) {
            activity.player.b_4.h0(false);
        }
        final Dialog dialog = new Dialog(activity, R.style.NewDialog);
        AppUtils.setupDialog(dialog, R.layout.dialog_enter_file_name, false, -1, -2);
        TextView okText = dialog.findViewById(R.id.ok_text);
        final TextView errorText = dialog.findViewById(R.id.error_message_text);
        final CustomEditText fileNameEdit = dialog.findViewById(R.id.filename_edittext);
        ((ImageView) dialog.findViewById(R.id.cancel_image)).setOnClickListener(new CancelProcessDismissListener(activity, dialog));
        ((ImageView) dialog.findViewById(R.id.convert_image)).setImageResource(activity.dialogIcon);
        fileNameEdit.setText(AppUtils.generateFileName(ListMusicActivity.audioList.get(activity.position).title));
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String fileName = fileNameEdit.getText().toString();
                if (fileName.isEmpty()) {
                    errorText.setVisibility(View.VISIBLE);
                    AppUtils.showError(fileNameEdit, errorText);
                } else {
                    dialog.dismiss();
                    activity.startJob(fileName);
                }
            }
        });
        dialog.show();
    }
}
