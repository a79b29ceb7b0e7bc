package com.lorvera.videoeditorpro.split;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.video.album.VideoList;

import com.lorvera.videoeditorpro.R;
import com.lorvera.videoeditorpro.mute.VideoMuteActivity;

/**
 * The video split tool: the range bar's end thumb is the split point (it starts in the middle);
 * the video up to it is saved under the first name, the rest under the second.
 */
public class VideoSplitActivity extends VideoMuteActivity {
    public String secondName;

    public VideoSplitActivity() {
        fromWhere = "video_Split";
        iconId = R.drawable.ic_split;
        dialogLayout = R.layout.dialog_split_names;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ((TextView) findViewById(R.id.title_text)).setText(R.string.Split_Video);
        ((TextView) findViewById(R.id.done_text)).setText(R.string.split);
        // Only the end thumb counts, so the start's steps and value are hidden.
        minusStartImage.setVisibility(View.GONE);
        refreshStartImage.setVisibility(View.GONE);
        plusStartImage.setVisibility(View.GONE);
        minValueText.setVisibility(View.GONE);
        // Done needs no move first: the middle is a split point.
        rangeSeekbar.k = lastMaxValue = VideoList.videos.get(position).duration / 2;
        rangeSeekbar.b();
    }

    @Override
    public boolean namesMissing(Dialog dialog) {
        secondName = ((EditText) dialog.findViewById(R.id.filename_edittext_1)).getText().toString();
        return secondName.isEmpty();
    }

    /** Both parts together are the whole video, the job's progress length. */
    @Override
    public void putOptions(Intent intent) {
        intent.putExtra("file_name_1", secondName);
        intent.putExtra("split_duration", rangeSeekbar.getSelectedMaxValue().intValue());
        intent.putExtra("video_duration", VideoList.videos.get(position).duration);
    }
}
