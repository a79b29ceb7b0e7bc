/*
 * Lets the user pick a split point in milliseconds on a seek bar, then runs one ffmpeg command
 * that stream-copies the song into two files on either side of that point. onCreate loads the
 * runner and sets the bar's range from the song's entry in ListMusicActivity.audioList. startJob
 * reads "file_name" from the intent it is given, picks a free pair of numbered names and starts
 * the command. The runner's callbacks then either move on to the saved files or delete both
 * outputs and show a failure message. firstFile and secondFile are fields so those callbacks can
 * reach them.
 */
package com.lorvera.videoeditorpro.split;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import app.shell.FfmpegCallback;
import app.shell.FfmpegRunner;
import app.shell.error.FfmpegException;
import app.text.format.helper.StringHelper;
import app.video.task.cutter.CutProgressCallback;
import app.video.task.util.AppUtils;

import com.lorvera.videoeditorpro.R;
import com.lorvera.videoeditorpro.ShowProgressActivity;
import com.lorvera.videoeditorpro.musicalbum.ListMusicActivity;
import com.lorvera.videoeditorpro.reverse.ReverseAudioActivity;
import com.lorvera.videoeditorpro.saveaudiofile.SaveAudioFileActivity;

import java.io.File;

/**
 * Splits the song at one point into two files in AppUtils.splitAudioDir. ShowAudioProgressActivity
 * has no split job, so, like the cutter, this screen runs ffmpeg itself under the progress dialog
 * and then opens the saved-audio screen on its split tab (4).
 */
public class AudioSplitActivity extends ReverseAudioActivity {
    public SeekBar pointBar;
    public TextView pointText;
    public FfmpegRunner ffmpeg;
    public File firstFile, secondFile;

    {
        layout = R.layout.activity_split_audio;
        dialogIcon = R.drawable.ic_split;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The runner is loaded here, before any startJob call can use it.
        ffmpeg = FfmpegRunner.getInstance(this);
        ffmpeg.load();
        pointText = findViewById(R.id.split_point_text);
        pointBar = findViewById(R.id.split_seekbar);
        // The point is in milliseconds; the label shows whole seconds and a drag moves the preview.
        pointBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int millis, boolean fromUser) {
                // Integer division drops the fraction, so 90999 ms is labelled as 90 seconds.
                pointText.setText(AppUtils.formatDuration(AudioSplitActivity.this, millis / 1000));
                // Only drags move the preview. The setProgress call in onCreate also lands here
                // but leaves the player alone, and a null player is skipped.
                if (fromUser && player != null) {
                    player.z0(millis);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // setMax comes before setProgress so the middle is taken from the real length: a 180000 ms
        // song starts with its point at 90000.
        pointBar.setMax(ListMusicActivity.audioList.get(songPosition).duration);
        pointBar.setProgress(pointBar.getMax() / 2);
    }

    /** Writes the parts before and after the point as <name>1 and <name>2 (or the next free pair). */
    @Override
    public void startJob(Intent intent) {
        String name = intent.getStringExtra("file_name");
        File dir = new File(AppUtils.splitAudioDir);
        dir.mkdirs();
        // The parts keep the input's extension, so with stream copy they stay in the same
        // container type as the source.
        String ext = StringHelper.builderOf(".").append(ShowProgressActivity.getFileExtension(inputFilePath)).toString();
        // Names are taken in pairs. With song1.mp3 present, song1/song2 is skipped and song3/song4
        // is tried next, so the two parts get consecutive numbers and neither one overwrites an
        // existing file.
        int index = 1;
        while (new File(dir, name + index + ext).exists() || new File(dir, name + (index + 1) + ext).exists()) {
            index += 2;
        }
        firstFile = new File(dir, name + index + ext);
        secondFile = new File(dir, name + (index + 1) + ext);
        // The point is given to ffmpeg in seconds with a fraction, so 90500 ms becomes "90.5".
        String point = String.valueOf(pointBar.getProgress() / 1000.0);
        // -t before the first output keeps everything up to the point, and -ss before the second
        // output drops everything before it. -c copy on each output avoids re-encoding.
        String[] command = {"-i", inputFilePath, "-t", point, "-c", "copy", firstFile.getAbsolutePath(),
                "-ss", point, "-c", "copy", secondFile.getAbsolutePath(), "-hide_banner"};
        // Not cancelable: back waits for the job instead of leaving it running behind the screen.
        AppUtils.progressDialog = new Dialog(this, R.style.NewDialog);
        AppUtils.setupDialog(AppUtils.progressDialog, R.layout.dialog_show_progress, false, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        AppUtils.progressDialog.show();
        // The whole song's length, not the point, is the progress total, because the second part
        // runs on to the song's end.
        final long duration = pointBar.getMax();
        try {
            ffmpeg.execute(command, new FfmpegCallback() {
                @Override
                public void onError(String line) {
                    // Each line that reaches this callback is handed to the shared progress
                    // display, together with the song's length.
                    CutProgressCallback.showProgress(line, duration);
                }

                @Override
                public void onWarning(String output) {
                    // This callback is the success path. The dialog closes and both parts are
                    // scanned so the media store lists them. The saved-audio screen then opens on
                    // tab 4 with CLEAR_TOP, which clears any screens above an existing copy of it
                    // in the task, and finish removes this screen.
                    AppUtils.progressDialog.dismiss();
                    MediaScannerConnection.scanFile(AudioSplitActivity.this, new String[]{firstFile.getPath(), secondFile.getPath()}, null, null);
                    Intent save = new Intent(getApplicationContext(), SaveAudioFileActivity.class);
                    save.putExtra("show_type", "audio");
                    save.putExtra("fragment_postion", 4);
                    save.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(save);
                    finish();
                }

                @Override
                public void onOutput(String output) {
                    AppUtils.progressDialog.dismiss();
                    // Both outputs are deleted on failure so that a partial pair does not push the
                    // next split onto a higher pair of numbers.
                    firstFile.delete();
                    secondFile.delete();
                    AppUtils.showMessage(AudioSplitActivity.this, getString(R.string.fail_message));
                }
            });
        } catch (FfmpegException e) {
            e.printStackTrace();
        }
    }
}
