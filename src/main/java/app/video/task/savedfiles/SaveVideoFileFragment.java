/*
 * newInstance stores a label in the fragment's arguments. getFolder maps that label to a tool's
 * output folder, and onCreateView lists the file names in that folder, sorted. Subclasses override
 * getFolder to choose the folder another way.
 */
package app.video.task.savedfiles;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.video.task.util.AppUtils;

import com.lorvera.videoeditorpro.R;

import java.io.File;
import java.util.Arrays;

/**
 * One page of the saved-videos screen: the names of the files in the output folder of the tool
 * whose label (the tool's title string, e.g. R.string.Cut_Video) it was made with.
 */
public class SaveVideoFileFragment extends Fragment {

    /**
     * The label is the resolved text of a tool's title string, not its resource id, so it must
     * equal getString of that id in the current locale.
     */
    public static SaveVideoFileFragment newInstance(String label) {
        SaveVideoFileFragment fragment = new SaveVideoFileFragment();
        Bundle args = new Bundle();
        args.putString("label", label);
        fragment.setArguments(args);
        return fragment;
    }

    /** The folder this page lists, or null when the label names no tool. */
    public String getFolder() {
        // labels and folders are parallel arrays: the label at index i selects the folder at index
        // i, so both need the same order and length.
        int[] labels = {R.string.Join_Video, R.string.Cut_Video, R.string.Convert_Video, R.string.Reverse_Video,
                R.string.Replace_Audio, R.string.Mirror_Video, R.string.video_speed, R.string.Mute_Video,
                R.string.Rotate_Video, R.string.Split_Video, R.string.Crop_Video, R.string.Blur_Video,
                R.string.Box_Blur_Video};
        String[] folders = {AppUtils.joinerDir, AppUtils.cutDir, AppUtils.convertDir, AppUtils.reverseDir,
                AppUtils.replaceAudioDir, AppUtils.mirrorDir, AppUtils.speedDir, AppUtils.muteDir,
                AppUtils.rotateDir, AppUtils.splitDir, AppUtils.cropDir, AppUtils.blurDir,
                AppUtils.boxBlurDir};
        // With no arguments the label is null, equals never matches it, and the method returns
        // null.
        String label = getArguments() != null ? getArguments().getString("label") : null;
        for (int i = 0; i < labels.length; i++) {
            if (getString(labels[i]).equals(label)) {
                return folders[i];
            }
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_saved_files, container, false);
        ListView listView = rootView.findViewById(R.id.saved_files_list);
        listView.setEmptyView(rootView.findViewById(R.id.saved_files_empty));
        String folder = getFolder();
        // A null folder, or a list call that gives null for a missing or unreadable folder, ends
        // as an empty array, so the empty view shows.
        String[] names = folder != null ? new File(folder).list() : null;
        if (names == null) {
            names = new String[0];
        }
        // Names are sorted case-sensitively, since the file system returns them in no set order.
        Arrays.sort(names);
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
        return rootView;
    }
}
