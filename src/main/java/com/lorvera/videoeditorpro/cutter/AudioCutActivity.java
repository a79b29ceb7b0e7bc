/*
 * Plays one track from `ListMusicActivity.audioList`, picked by `position`, lets the user choose a
 * start and end on a range seek bar, and cuts that span with `FfmpegRunner` into
 * `AppUtils.cutAudioDir`. `onCreate` builds the player and requests transient audio focus. It also
 * hands this activity to listener classes for the seek bar, the plus, minus and refresh buttons,
 * and the cut button. `startCutting` picks a free output name, shows a shared progress dialog and
 * copies the audio stream between the chosen seconds without re-encoding; if the job cannot start,
 * it closes that dialog and shows a fail dialog. Back asks for confirmation while the runner is
 * busy, and closing the interstitial moves on to the save screen.
 */
package com.lorvera.videoeditorpro.cutter;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaExtractor;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import b.u.u;

import c.f.b.a.d0;
import c.f.b.a.e;
import c.f.b.a.j0.c_2;
import c.f.b.a.q0.d;
import c.f.b.a.q0.l;
import c.f.b.a.q0.z;
import c.f.b.a.r0.t;
import c.f.b.b.a.j;
import app.text.format.helper.StringHelper;
import app.video.task.cutter.BackExitHelper;
import app.video.task.cutter.CancelProcessConfirmListener;
import app.video.task.cutter.CancelProcessDismissListener;
import app.video.task.cutter.CutNowClickListener;
import app.video.task.cutter.CutProgressCallback;
import app.video.task.cutter.FailDialogCancelListener;
import app.video.task.cutter.FailDialogOkListener;
import app.video.task.cutter.MinusEndClickListener;
import app.video.task.cutter.MinusStartClickListener;
import app.video.task.cutter.PlayerEventListener;
import app.video.task.cutter.PlusEndClickListener;
import app.video.task.cutter.PlusStartClickListener;
import app.video.task.cutter.RangeChangeListener;
import app.video.task.cutter.RangeFinalValueListener;
import app.video.task.cutter.RefreshEndClickListener;
import app.video.task.cutter.RefreshStartClickListener;
import app.shell.FfmpegCallback;
import app.shell.FfmpegRunner;
import app.shell.error.FfmpegException;
import app.video.task.util.AppUtils;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.lorvera.videoeditorpro.R;
import com.lorvera.videoeditorpro.ShowProgressActivity;
import com.lorvera.videoeditorpro.musicalbum.ListMusicActivity;
import com.lorvera.videoeditorpro.saveaudiofile.SaveAudioFileActivity;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

public class AudioCutActivity extends AppCompatActivity {
    /**
     * Null before `onCreate` builds it and after `onBackPressed` or `onDestroy` releases it.
     * `updateRangeLabels` uses it without a check, so it assumes the player is set.
     */
    public d0 player;
    public Toolbar toolbar;
    public Bundle extras;
    public int position;
    public AudioManager audioManager;
    /**
     * The same listener instance is passed to `requestAudioFocus` and `abandonAudioFocus`, since
     * the framework matches the two calls by listener.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener();
    public c.f.b.a.q0.g.a_2 dataSourceFactory;
    public d bandwidthMeter;
    /**
     * Set to true in `onCreate`, cleared on focus loss, and read back from the player when back
     * releases it.
     */
    public boolean playWhenReady;
    /**
     * Last selected range in milliseconds. `updateRangeLabels` compares against these to tell
     * which thumb moved, and `endMillis` 0 means no range has been stored yet.
     */
    public long startMillis, endMillis;
    public TextView maxValueText, minValueText;
    public RelativeLayout cutNowLayout, cancelLayout;
    public CrystalRangeSeekbar rangeSeekbar;
    public ImageView minusStartImage, plusStartImage, refreshStartImage, minusEndImage, plusEndImage, refreshEndImage;
    /**
     * `outputPath` and `outputName` are set by `startCutting`. `onBackPressed` reads `outputPath`
     * while a job runs.
     */
    public String inputPath, outputPath, outputName;
    public FfmpegRunner ffmpeg;
    public SimpleExoPlayerView playerView;
    /**
     * Its close callback is what leads to `openSaveScreen`.
     */
    public j interstitialAd;
    // The name dialog's icon; the omit screen, built on this one, sets its own.
    public int dialogIcon = R.drawable.ic_cut;

    /** Runs the job on the chosen output name: the cut here, the omit screen hands the range on. */
    public void startJob(String name) {
        startCutting(this, name);
    }

    @Override
    public void onBackPressed() {
        // While the runner reports a running job, back opens a confirmation dialog instead of
        // leaving. The dismiss listener gets the dialog, and the confirm listener also gets the
        // output file.
        if (ffmpeg.isRunning()) {
            final String message = getResources().getString(R.string.cancel_process_alert);
            File file = new File(outputPath);
            final Dialog dialog = new Dialog(AudioCutActivity.this, R.style.NewDialog);
            dialog.setContentView(R.layout.dialog_permission_alert);
            // Touches outside do not close the dialog, so only the cancel icon or OK ends it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView messageText = dialog.findViewById(R.id.message_text);
            TextView okText = dialog.findViewById(R.id.ok_text);
            ImageView cancelImage = dialog.findViewById(R.id.cancel_image);
            cancelImage.setOnClickListener(new CancelProcessDismissListener(this, dialog));
            messageText.setText(message);
            okText.setOnClickListener(new CancelProcessConfirmListener(this, dialog, file));
            dialog.show();
        } else {
            // Releasing the player here and nulling the field keeps `onDestroy` from releasing it
            // a second time.
            if (player != null) {
                playWhenReady = player.o0();
                player.a();
                player = null;
            }
            super.onBackPressed();
        }
    }

    /**
     * Used when ffmpeg cannot start. OK and cancel are handled by listener classes that receive
     * this activity and the dialog.
     */
    public static void showFailDialog(final AudioCutActivity activity) {
        final Dialog dialog = new Dialog(activity, R.style.NewDialog);
        dialog.setContentView(R.layout.dialog_permission_alert);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView messageText = dialog.findViewById(R.id.message_text);
        ImageView cancelImage = dialog.findViewById(R.id.cancel_image);
        cancelImage.setOnClickListener(new FailDialogCancelListener(activity, dialog));
        TextView okText = dialog.findViewById(R.id.ok_text);
        messageText.setText(activity.getResources().getString(R.string.fail_message));
        okText.setOnClickListener(new FailDialogOkListener(activity, dialog));
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut_audio);
        extras = getIntent().getExtras();
        // Without extras `position` stays 0, and the first track in the list is used.
        if (extras != null) {
            position = extras.getInt("position");
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        // The runner is fetched and `load()` is called on it before any cut can execute.
        ffmpeg = FfmpegRunner.getInstance(this);
        ffmpeg.getInstance(this).load();
        inputPath = ListMusicActivity.audioList.get(position).path;
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Set before the player is built, so the first `h0` call below receives true.
        playWhenReady = true;
        bandwidthMeter = new l();
        maxValueText = (TextView) findViewById(R.id.max_value);
        minValueText = (TextView) findViewById(R.id.min_value);
        cutNowLayout = (RelativeLayout) findViewById(R.id.cut_now_layout);
        rangeSeekbar = (CrystalRangeSeekbar) findViewById(R.id.ranageseekbar);
        minusStartImage = (ImageView) findViewById(R.id.minus_image_start_point);
        plusStartImage = (ImageView) findViewById(R.id.plus_image_start_point);
        refreshStartImage = (ImageView) findViewById(R.id.refresh_image_start_point);
        minusEndImage = (ImageView) findViewById(R.id.minus_image_end_point);
        plusEndImage = (ImageView) findViewById(R.id.plus_image_end_point);
        refreshEndImage = (ImageView) findViewById(R.id.refresh_image_end_point);
        cancelLayout = (RelativeLayout) findViewById(R.id.cancel_layout);
        dataSourceFactory = new c.f.b.a.q0.n(this, t.t(this, getResources().getString(R.string.app_name)), (z) bandwidthMeter);
        if (player == null) {
            // Asks for transient gain on the music stream; `AudioFocusListener` answers the
            // losses.
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            playerView = (SimpleExoPlayerView) findViewById(R.id.player_view);
            playerView.requestFocus();
            AtomicReference<c.f.b.a.o0.b_2.c_2> trackSelectorParameters = new AtomicReference<>(c.f.b.a.o0.b_2.c_2.t_2);
            player = u.d0(this, new c.f.b.a.o0.b_2(null), new e());
            player.b_4.t0(new PlayerEventListener(this));
            playerView.setPlayer(player);
            player.b_4.h0(playWhenReady);
            Uri audioUri = Uri.parse(inputPath);
            c_2 extractorsFactory = new c_2();
            c.f.b.a.m0.e mediaSource = new c.f.b.a.m0.e(audioUri, dataSourceFactory, extractorsFactory, null, null);
            player.c(mediaSource, true, true);
            // The extractor only opens the file, and is released. A failure here is logged and
            // does not stop setup.
            MediaExtractor extractor = new MediaExtractor();
            try {
                extractor.setDataSource(inputPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            extractor.release();
        }
        rangeSeekbar.h = 0;
        rangeSeekbar.d = 0.0f;
        rangeSeekbar.e = rangeSeekbar.i = ListMusicActivity.audioList.get(position).duration;
        minValueText.setText("0.00");
        // The duration is divided by 1000 before formatting, just as the seek bar values are in
        // `updateRangeLabels`. Integer division drops the remainder, so 185999 becomes 185.
        maxValueText.setText(AppUtils.formatDuration(this,ListMusicActivity.audioList.get(position).duration / 1000));
        // Each listener class receives this activity; the views, seek bar and player they may
        // reach are all assigned above this point.
        refreshEndImage.setOnClickListener(new RefreshEndClickListener(this));
        refreshStartImage.setOnClickListener(new RefreshStartClickListener(this));
        minusStartImage.setOnClickListener(new MinusStartClickListener(this));
        plusStartImage.setOnClickListener(new PlusStartClickListener(this));
        plusEndImage.setOnClickListener(new PlusEndClickListener(this));
        minusEndImage.setOnClickListener(new MinusEndClickListener(this));
        cancelLayout.setOnClickListener(new BackExitHelper(this));
        rangeSeekbar.setOnRangeSeekbarChangeListener(new RangeChangeListener(this));
        rangeSeekbar.setOnRangeSeekbarFinalValueListener(new RangeFinalValueListener(this));
        cutNowLayout.setOnClickListener(new CutNowClickListener(this));
        interstitialAd = new j(this);
        interstitialAd.e(getString(R.string.InterstitialAd));
        // The anonymous callback's `b()` calls `onInterstitialClosed`, which opens the save screen
        // and finishes this activity.
        interstitialAd.d(new c.f.b.b.a.b_2() {
            @Override
            public void b() {
                onInterstitialClosed(AudioCutActivity.this);
            }
        });
        // A request is built and passed to `c` only when `a()` and `b()` both return false.
        if (!interstitialAd.b() && !interstitialAd.a()) {
            final c.f.b.b.a.d adRequest = new c.f.b.b.a.d.a_2().b();
            interstitialAd.c(adRequest);
        }
    }

    /**
     * Handles only `AUDIOFOCUS_LOSS` and `AUDIOFOCUS_LOSS_TRANSIENT`: the player receives
     * `h0(false)` and `playWhenReady` is cleared. Regaining focus or a ducking change does
     * nothing, so nothing here restarts playback.
     */
    public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    if (player != null) {
                        player.b_4.h0(false);
                        playWhenReady = false;
                    }
                    break;
            }
        }
    }

    /**
     * Both arguments and the seek bar's selections are cast to `Long`, so the seek bar must hand
     * out `Long` values or the casts throw `ClassCastException`. The labels show whole seconds.
     */
    public final void updateRangeLabels(Number minValue, Number maxValue) {
        minValueText.setText(AppUtils.formatDuration(this,(Long) minValue / 1000));
        maxValueText.setText(AppUtils.formatDuration(this,(Long) maxValue / 1000));
        long selectedMin = (Long) rangeSeekbar.getSelectedMinValue();
        long selectedMax = (Long) rangeSeekbar.getSelectedMaxValue();
        // The moved thumb's value goes to `player.z0`. For example, stored 0..60000 and new
        // 5000..60000 sends 5000, while stored 5000..60000 and new 5000..42000 sends 42000. If
        // both thumbs moved, the end value is sent second.
        if (startMillis != selectedMin) {
            player.z0(selectedMin);
        }
        // On the first call `endMillis` is still 0, so only the start is compared. With a
        // selection of 0..60000 nothing is sent, and the pair is just stored.
        if (endMillis != 0) {
            if (endMillis != selectedMax) {
                player.z0(selectedMax);
            }
        }
        startMillis = selectedMin;
        endMillis = selectedMax;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.song_list_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // However the screen ends, its player and the audio focus go with it; back may have
        // released the player already.
        if (player != null) {
            player.a();
            player = null;
        }
        // Abandoned with the same listener instance that requested focus in `onCreate`.
        audioManager.abandonAudioFocus(audioFocusListener);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent gotoMarket;
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // Home calls `onBackPressed` and still falls through to the chain below and the final
            // super call.
            onBackPressed();
        }

        if (item.getItemId() == R.id.action_share) {
            String sAux = getResources().getString(R.string.share_string);

            // The store link is appended directly to the `share_string` text, with no separator
            // added here.
            sAux = sAux + "https://play.google.com/store/apps/details?id=com.example.videoeditor";
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_TEXT, sAux);
            startActivity(i);
        } else if (id == R.id.action_moreapp) {
            gotoMarket = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
            // If no app can handle the link, the exception is caught and a toast is shown instead.
            try {
                startActivity(gotoMarket);
            } catch (android.content.ActivityNotFoundException anfe) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.action_rate) {
            gotoMarket = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.example.videoeditor"));
            try {
                startActivity(gotoMarket);
            } catch (ActivityNotFoundException anfe) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Pausing sends `h0(false)` to the player if it still exists. `onResume` does not reverse
        // this.
        if (player != null) {
            player.b_4.h0(false);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Static entry point used by the interstitial's close callback.
     */
    public static void onInterstitialClosed(AudioCutActivity activity) {
        activity.openSaveScreen();
    }

    public final void openSaveScreen() {
        Intent intent = new Intent(getApplicationContext(), SaveAudioFileActivity.class);
        // The save screen receives `show_type` "audio" and `fragment_postion` 1. `CLEAR_TOP`
        // removes activities above an existing instance of it in the task, and `finish()` removes
        // this screen as well.
        intent.putExtra("show_type", "audio");
        intent.putExtra("fragment_postion", 1);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public static void startCutting(final AudioCutActivity activity, final String finalName) {
        // The dialog is kept in the static `AppUtils.progressDialog` so the failure branches
        // below, and anything else that reads that field, can dismiss it. It is shown before any
        // file work.
        AppUtils.progressDialog = new Dialog(activity, R.style.NewDialog);
        AppUtils.progressDialog.setContentView(R.layout.dialog_show_progress);
        AppUtils.progressDialog.setCanceledOnTouchOutside(false);
        AppUtils.progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        AppUtils.progressDialog.show();
        File dir = new File(AppUtils.cutAudioDir);
        // `mkdirs` also creates missing parent folders; ffmpeg cannot write into a folder that
        // does not exist.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        int index = 0;
        // The extension is taken from the input path, so the output keeps the source's container,
        // which suits the copied audio stream.
        final String ext = StringHelper.builderOf(".").append(ShowProgressActivity.getFileExtension(ListMusicActivity.audioList.get(activity.position).path)).toString();
        activity.outputName = finalName;
        File output = new File(dir, StringHelper.joinToBuilder(finalName, ext).toString());
        // Append a counter until the output name is not taken
        while (output.exists()) {
            // `index` counts up from 1, and `outputName` is kept in step with the numbered file
            // that is finally chosen.
            index = index + 1;
            output = new File(dir, StringHelper.numberedBuilder(finalName, index, ext).toString());
            activity.outputName = StringHelper.appendNumber(finalName, index);
        }
        activity.outputPath = output.getAbsolutePath();
        // Seek bar values are milliseconds truncated to whole seconds. A selection of 12500..47900
        // gives `-ss 12` and `-t 35`, so the cut runs from 12 s to 47 s rather than 12.5 s to 47.9
        // s.
        long startPoint = (Long) activity.rangeSeekbar.getSelectedMinValue() / 1000;
        long duration = ((Long) activity.rangeSeekbar.getSelectedMaxValue() / 1000) - startPoint;
        // `-ss` before `-i` seeks the input before reading, `-t` limits the length, and `-acodec
        // copy` copies the audio stream without re-encoding it.
        String[] command = new String[]{"-ss", "" + startPoint, "-i", activity.inputPath, "-t", "" + duration, "-acodec", "copy", "-preset", "ultrafast", activity.outputPath, "-hide_banner"};
        // The progress total uses the exact millisecond span, 35400 in the example above, not the
        // truncated seconds.
        long selectedMillis = activity.rangeSeekbar.getSelectedMaxValue().intValue() - activity.rangeSeekbar.getSelectedMinValue().intValue();
        try {
            FfmpegCallback callback = new CutProgressCallback(activity, selectedMillis);
            activity.ffmpeg.execute(command, callback);
        } catch (FfmpegException e) {
            e.printStackTrace();
            AppUtils.progressDialog.dismiss();
            showFailDialog(activity);
        } catch (UnsatisfiedLinkError e) {
            // An `UnsatisfiedLinkError`, raised when a native library cannot be linked, is handled
            // the same way as a rejected command.
            e.printStackTrace();
            AppUtils.progressDialog.dismiss();
            showFailDialog(activity);
        }
    }
}
