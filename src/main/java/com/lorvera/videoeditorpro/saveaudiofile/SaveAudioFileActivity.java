package com.lorvera.videoeditorpro.saveaudiofile;

import android.os.Bundle;
import android.widget.TextView;

import app.video.task.savedfiles.SaveAudioFileFragment;
import app.video.task.util.AppUtils;

import com.lorvera.videoeditorpro.R;
import com.lorvera.videoeditorpro.savevideofile.SaveVideoFileActivity;

/**
 * The saved-audio screen: one tab per audio tool's output folder, numbered as the senders of
 * fragment_postion number them. The toolbar, menu and banner are the saved-videos screen's.
 */
public class SaveAudioFileActivity extends SaveVideoFileActivity {

    {
        homeTab = 1;
    }

    public int[] audioIcons = {R.drawable.cat_join, R.drawable.cat_cutter, R.drawable.cat_converter, R.drawable.cat_reverse, R.drawable.cat_split, R.drawable.ic_omit, R.drawable.ic_resizer, R.drawable.cat_speed};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // show_type is "audio", so the saved-videos screen makes no pages of its own.
        super.onCreate(savedInstanceState);
        ((TextView) toolbar.getChildAt(0)).setText(R.string.saved_audio);
        String[] folders = {AppUtils.joinAudioDir, AppUtils.cutAudioDir, AppUtils.convertAudioDir, AppUtils.reverseAudioDir,
                AppUtils.splitAudioDir, AppUtils.omitAudioDir, AppUtils.bitrateAudioDir, AppUtils.speedAudioDir};
        int[] titles = {R.string.join_audio, R.string.cut_audio, R.string.convert_audio, R.string.reverse_audio,
                R.string.split_audio, R.string.omit_audio, R.string.bitrate_audio, R.string.speed_audio};
        SaveVideoFileTabAdapter audioFileTabAdapter = new SaveVideoFileTabAdapter(getSupportFragmentManager());
        for (int i = 0; i < folders.length; i++) {
            audioFileTabAdapter.fragments.add(SaveAudioFileFragment.newInstance(folders[i]));
            audioFileTabAdapter.titles.add(getString(titles[i]));
        }
        viewPager.setAdapter(audioFileTabAdapter);
        viewPager.setCurrentItem(fragmentPosition);
        tabLayout.setupWithViewPager(viewPager);

        // Tab icons, and titles in the custom font without all-caps, as on the saved-videos screen.
        for (int j = 0; j < audioIcons.length; j++) {
            tabLayout.getTabAt(j).setIcon(audioIcons[j]);
        }
        styleTabs();
    }
}
