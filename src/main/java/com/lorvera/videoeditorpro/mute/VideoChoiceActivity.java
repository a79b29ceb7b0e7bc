package com.lorvera.videoeditorpro.mute;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.video.album.VideoList;

import com.lorvera.videoeditorpro.R;

/**
 * The mute screen with one choice more, a list of options above its buttons: the reverse, speed,
 * rotate and mirror screens extend it. A screen that is not ranged hides the range bar and its
 * steps, and takes the whole video.
 */
public abstract class VideoChoiceActivity extends VideoMuteActivity {
    public RadioGroup choiceGroup;
    public int titleId, doneId, choicesId;
    public boolean ranged = true;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ((TextView) findViewById(R.id.title_text)).setText(titleId);
        ((TextView) findViewById(R.id.done_text)).setText(doneId);
        choiceGroup = new RadioGroup(this);
        for (String choice : getResources().getStringArray(choicesId)) {
            RadioButton button = new RadioButton(this);
            button.setText(choice);
            choiceGroup.addView(button);
        }
        // The first option is chosen until the user picks another.
        choiceGroup.check(choiceGroup.getChildAt(0).getId());
        LinearLayout root = (LinearLayout) doneLayout.getParent().getParent();
        root.addView(choiceGroup, root.getChildCount() - 1);
        if (!ranged) {
            rangeSeekbar.setVisibility(View.GONE);
            ((View) minValueText.getParent()).setVisibility(View.GONE);
            // The whole video is the range, so Done asks for none.
            lastMaxValue = VideoList.videos.get(position).duration;
        }
    }

    /** The index of the chosen option. */
    public int choice() {
        return choiceGroup.indexOfChild(choiceGroup.findViewById(choiceGroup.getCheckedRadioButtonId()));
    }

    /** The chosen option's number: its label without the unit sign at its end ("2x", "-90°"). */
    public float choiceValue() {
        String label = getResources().getStringArray(choicesId)[choice()];
        return Float.parseFloat(label.substring(0, label.length() - 1));
    }
}
