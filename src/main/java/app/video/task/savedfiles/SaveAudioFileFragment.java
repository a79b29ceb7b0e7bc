package app.video.task.savedfiles;

import android.os.Bundle;

import app.video.task.util.AppUtils;

/**
 * A saved-files page keyed by its folder: the one newInstance names, or the extracted-audio folder
 * when made with no arguments (the Extract Audio tab of the saved-videos screen).
 */
public class SaveAudioFileFragment extends SaveVideoFileFragment {

    public static SaveAudioFileFragment newInstance(String folder) {
        SaveAudioFileFragment fragment = new SaveAudioFileFragment();
        Bundle args = new Bundle();
        args.putString("folder", folder);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFolder() {
        return getArguments() != null ? getArguments().getString("folder") : AppUtils.audioDir;
    }
}
