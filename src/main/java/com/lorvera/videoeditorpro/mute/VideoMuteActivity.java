/*
 * Lets the user pick a time range of one video from the shared VideoList, preview it in an
 * ExoPlayer view, and start a job in ShowProgressActivity that gets the source path, an output
 * name and the range in milliseconds. onCreate builds everything: it reads the list position from
 * the intent, creates the player after an audio-focus request, sets the range seekbar to the whole
 * duration, and wires four step buttons, two reset buttons, two seekbar listeners and the done and
 * cancel buttons. The seekbar listeners, the step buttons and the done button share lastMinValue
 * and lastMaxValue, and done will not go on while lastMaxValue is still 0. Screens that extend
 * this one change the job through fromWhere, iconId, dialogLayout, putOptions and namesMissing.
 * The player is released either on back or in onDestroy, and audio focus is given up in onDestroy.
 */
package com.lorvera.videoeditorpro.mute;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaExtractor;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import b.u.u;

import app.video.album.VideoList;
import app.video.task.util.AppUtils;

import c.f.b.a.d0;
import c.f.b.a.e;
import c.f.b.a.e0;
import c.f.b.a.j0.c_2;
import c.f.b.a.o0.f;
import c.f.b.a.q0.d;
import c.f.b.a.q0.g;
import c.f.b.a.q0.n;
import c.f.b.a.q0.z;
import c.f.b.a.r0.t;
import c.f.b.a.w;
import c.f.b.a.y;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.lorvera.videoeditorpro.CustomEditText;
import com.lorvera.videoeditorpro.R;
import com.lorvera.videoeditorpro.ShowProgressActivity;

import java.io.IOException;

public class VideoMuteActivity extends AppCompatActivity
{
    /**
     * This one object is passed to every requestAudioFocus call and to abandonAudioFocus in
     * onDestroy, and AudioManager matches the request and the abandon call by the listener object.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusHandler(this);
    public AudioManager audioManager;
    public Bundle extras;
    /**
     * Set to true in onCreate before it is passed to b_4.h0, read back from player.o0() on back,
     * and set to false by AudioFocusHandler on a focus loss.
     */
    public boolean playWhenReady;
    public d0 player;
    public RelativeLayout doneLayout,cancelLayout;
    /**
     * Index into VideoList.videos. It stays 0 when the intent has no extras, and getInt also gives
     * 0 when the key is absent. It must be a valid index, since onCreate and several buttons call
     * get(position) without a check.
     */
    public int position;
    public CrystalRangeSeekbar rangeSeekbar;
    /**
     * Both values are in ms and are written by the final-value listener and by updateRangeValues.
     * A lastMaxValue of 0 means nothing has been recorded yet: the change listener then compares
     * against the full duration, and the done button shows the range error.
     */
    public long lastMinValue = 0;
    public long lastMaxValue = 0;
    public TextView minValueText, maxValueText;
    public ImageView refreshEndImage, plusEndImage, minusEndImage, refreshStartImage, plusStartImage, minusStartImage;
    public d bandwidthMeter;
    public String videoPath;
    public g.a_2 sampleDataSource;
    public SimpleExoPlayerView playerView;
    public Intent resultIntent;
    public Toolbar toolbar;
    // The job, the name dialog's icon and layout; the screens that extend this one set their own.
    public String fromWhere = "video_mute";
    public int iconId = R.drawable.ic_mutevideo;
    public int dialogLayout = R.layout.dialog_enter_file_name;

    @Override
    public void onBackPressed()
    {
        // o0() is read before a() is called, and the field is set to null so that onDestroy, which
        // follows a back press that finishes the screen, does not call a() a second time.
        if (player != null) {
            playWhenReady = player.o0();
            player.a();
            player = null;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_mute_video);
        extras = getIntent().getExtras();
        if (extras != null) {
            // Without extras, or without this key, the first video in the list is used.
            position = extras.getInt("position");
            extras.getString("video_key");
        }
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        // Read once and used as the player's source. The done button reads the path from the list
        // again instead of using this field.
        videoPath = VideoList.videos.get(position).path;
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Must be true before the player is built, because the b_4.h0 call below passes this
        // value.
        playWhenReady = true;
        bandwidthMeter = new c.f.b.a.q0.l();

        doneLayout = findViewById(R.id.done_layout);
        cancelLayout = findViewById(R.id.cancel_layout);
        rangeSeekbar = findViewById(R.id.ranageseekbar_song);
        refreshEndImage = findViewById(R.id.refresh_image_end_point);
        plusEndImage = findViewById(R.id.plus_image_end_point);
        minusEndImage = findViewById(R.id.minus_image_end_point);
        refreshStartImage = findViewById(R.id.refresh_image_start_point);
        plusStartImage = findViewById(R.id.plus_image_start_point);
        minusStartImage = findViewById(R.id.minus_image_start_point);
        minValueText = findViewById(R.id.min_value);
        maxValueText = findViewById(R.id.max_value);
        // Built before the player because the media source passed to player.c below takes it.
        sampleDataSource = new n(this,
                t.t(this, "mediaPlayerSample"),
                (z) bandwidthMeter);

        // player is null on every fresh onCreate, so this block runs once for each activity
        // instance.
        if (player == null) {

            // Access AudioManager fore handle AudioFocus
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            playerView = findViewById(R.id.player_view);
            playerView.requestFocus();
            player = u.d0(this, new c.f.b.a.o0.b_2(null), new e());
            player.b_4.t0(new y.b_2() {
                @Override
                public void b(boolean playWhenReady, int playbackState) {
                    // Each callback with playWhenReady true repeats the transient focus request
                    // made above, so focus is asked for again after AudioFocusHandler has reacted
                    // to a loss.
                    if (playWhenReady) {
                        // Access AudioManager fore handle AudioFocus
                        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                    }
                    // At the end (state 4) the player goes back to the start, paused.
                    if (playbackState == 4) {
                        player.z0(0L);
                        player.b_4.h0(false);
                    }
                }

                @Override
                public void B(boolean isLoading) {

                }

                @Override
                public void C(w error) {

                }

                @Override
                public void c(boolean shuffleModeEnabled) {

                }

                @Override
                public void j(e0 timeline, Object manifest, int reason) {

                }

                @Override
                public void k(int reason) {

                }

                @Override
                public void d(int repeatMode) {

                }

                @Override
                public void l(c.f.b.a.h playbackParameters) {

                }

                @Override
                public void y(c.f.b.a.m0.w trackGroups, f trackSelections) {

                }

                @Override
                public void n() {

                }
            });
            playerView.setPlayer(player);
            // The value is always true here, since it was set just before the player was built.
            player.b_4.h0(playWhenReady);
            player.c(new c.f.b.a.m0.e(Uri.parse(videoPath),
                    sampleDataSource,new c_2() , null, null),true, true);
            try {
                MediaExtractor mediaExtractor = new MediaExtractor();
                mediaExtractor.setDataSource(videoPath);
                mediaExtractor.release();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        // d and h get 0, and i and e get the duration. A duration of -1 becomes 0 here, but the
        // end label below still gets the raw duration divided by 1000.
        rangeSeekbar.h = 0f;
        rangeSeekbar.d = 0f;
        rangeSeekbar.i = VideoList.videos.get(position).duration != -1 ? VideoList.videos.get(position).duration : 0;
        rangeSeekbar.e = rangeSeekbar.i;
        // The start label is fixed text. The end label goes through formatDuration in whole
        // seconds, so 65500 ms is passed as 65.
        minValueText.setText("0.00");
        maxValueText.setText(AppUtils.formatDuration(this, VideoList.videos.get(position).duration / 1000));

        // Keeps the selected start and puts the end back to the full duration. In every button
        // here, f and j get the start and g and k get the end, and b() is called only after both
        // pairs are set.
        refreshEndImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rangeSeekbar.f = (Long) rangeSeekbar.getSelectedMinValue();
                rangeSeekbar.j = rangeSeekbar.f;
                rangeSeekbar.g = VideoList.videos.get(position).duration;
                rangeSeekbar.k = rangeSeekbar.g;
                rangeSeekbar.b();
            }
        });
        // Sets the start to 0 and keeps the selected end, which mirrors the end reset above.
        refreshStartImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rangeSeekbar.j = 0;
                rangeSeekbar.f = rangeSeekbar.j;
                rangeSeekbar.g = (Long) rangeSeekbar.getSelectedMaxValue();
                rangeSeekbar.k = rangeSeekbar.g;
                rangeSeekbar.b();
            }
        });

        minusStartImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values go through String.valueOf and Long.parseLong. A value that is not a
                // whole-number string, including the text "null", makes parseLong throw
                // NumberFormatException, which is an IllegalArgumentException, so the catch below
                // swallows it and the click does nothing. All four step buttons work this way.
                String leftValue = String.valueOf(rangeSeekbar.getSelectedMinValue());
                String rightValue = String.valueOf(rangeSeekbar.getSelectedMaxValue());
                try {
                    if (!leftValue.isEmpty() && !rightValue.isEmpty()) {

                        long currentLeftValue = Long.parseLong(leftValue);
                        long currentRightValue = Long.parseLong(rightValue);
                        // All step buttons move by 1000 ms, the unit the seekbar uses; the start
                        // stops at 0.
                        long newLeftValue = Math.max(currentLeftValue - 1000, 0);
                        long newRightValue = currentRightValue;
                        // Acts only while the start is above 0. For example, a start of 500
                        // becomes max(-500, 0) = 0, and a start of 0 leaves the bar unchanged.
                        if (currentLeftValue>0){
                            // Called with the range as it was before this click, so the labels,
                            // lastMinValue and lastMaxValue hold the old values at the moment b()
                            // runs.
                            updateRangeValues(rangeSeekbar.getSelectedMinValue(), rangeSeekbar.getSelectedMaxValue());
                            rangeSeekbar.j = newLeftValue;
                            rangeSeekbar.f = rangeSeekbar.j;
                            rangeSeekbar.k = newRightValue;
                            rangeSeekbar.g = rangeSeekbar.k;
                            rangeSeekbar.b();
                        }
                    }
                } catch (IllegalArgumentException e) {
                }
            }
        });

        plusStartImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String leftValue = String.valueOf(rangeSeekbar.getSelectedMinValue());
                String rightValue = String.valueOf(rangeSeekbar.getSelectedMaxValue());
                try {
                    if (!leftValue.isEmpty() && !rightValue.isEmpty()) {
                        long currentLeftValue = Long.parseLong(leftValue);
                        long currentRightValue = Long.parseLong(rightValue);

                        long newLeftValue = currentLeftValue + 1000;
                        long  newRightValue = currentRightValue;
                        // Acts only while the start is more than 2000 below the end, so the gap
                        // stays above 1000 after the step. With an end of 10000, a start of 7999
                        // becomes 8999, while a start of 8000 stays where it is.
                        if (currentLeftValue<(currentRightValue-2000)){
                            updateRangeValues(rangeSeekbar.getSelectedMinValue(), rangeSeekbar.getSelectedMaxValue());
                            rangeSeekbar.j = newLeftValue;
                            rangeSeekbar.f =  rangeSeekbar.j;
                            rangeSeekbar.k = newRightValue;
                            rangeSeekbar.g = rangeSeekbar.k;
                            rangeSeekbar.b();
                        }
                    }
                } catch (IllegalArgumentException e) {
                }
            }
        });
        plusEndImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String leftValue = String.valueOf(rangeSeekbar.getSelectedMinValue());
                String rightValue = String.valueOf(rangeSeekbar.getSelectedMaxValue());
                try {
                    if (!leftValue.isEmpty() && !rightValue.isEmpty()) {
                        long currentLeftValue = Long.parseLong(leftValue);
                        long currentRightValue = Long.parseLong(rightValue);

                        long newLeftValue = currentLeftValue;
                        // Capped at the duration. With a duration of 9500 and an end of 9000,
                        // min(10000, 9500) gives 9500.
                        long newRightValue = Math.min(currentRightValue + 1000, VideoList.videos.get(position).duration);
                        // The end grows, up to the video duration, only while it is not past it.
                        if (currentRightValue <= VideoList.videos.get(position).duration) {
                            // When the end already equals the duration the check still passes and
                            // the new end is unchanged, so the click only reruns updateRangeValues
                            // and b().
                            updateRangeValues(rangeSeekbar.getSelectedMinValue(), rangeSeekbar.getSelectedMaxValue());
                            rangeSeekbar.g = newRightValue;
                            rangeSeekbar.k = rangeSeekbar.g;
                            rangeSeekbar.j = newLeftValue;
                            rangeSeekbar.f = rangeSeekbar.j;
                            rangeSeekbar.b();

                        }
                    }
                } catch (IllegalArgumentException e) {
                }
            }
        });
        minusEndImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String leftValue = String.valueOf(rangeSeekbar.getSelectedMinValue());
                String rightValue = String.valueOf(rangeSeekbar.getSelectedMaxValue());

                try {
                    if (!leftValue.isEmpty() && !rightValue.isEmpty()) {
                        long currentLeftValue = Long.parseLong(leftValue);
                        long currentRightValue = Long.parseLong(rightValue);

                        long newLeftValue = currentLeftValue;
                        long newRightValue = currentRightValue;
                        // Acts only while the end is more than 2000 past the start. For example, a
                        // start of 0 and an end of 2500 give a new end of 1500, and an end of
                        // exactly 2000 stays.
                        if (newRightValue>(newLeftValue+2000)){
                            updateRangeValues(rangeSeekbar.getSelectedMinValue(), rangeSeekbar.getSelectedMaxValue());
                            rangeSeekbar.g = newRightValue-1000;
                            rangeSeekbar.k = rangeSeekbar.g;
                            rangeSeekbar.j = newLeftValue;
                            rangeSeekbar.f = rangeSeekbar.j;
                            rangeSeekbar.b();
                        }
                    }
                } catch (IllegalArgumentException e) {
                }
            }
        });
        rangeSeekbar.setOnRangeSeekbarChangeListener(new c.c.a.a.a_2() {
            @Override
            public void a(Number minValue, Number maxValue) {
                // The casts require the seekbar to report Long values; any other Number type
                // throws ClassCastException here.
                long minseek = (Long) minValue;
                long maxseek = (Long) maxValue;
                minValueText.setText(AppUtils.formatDuration(VideoMuteActivity.this, minseek / 1000));
                maxValueText.setText(AppUtils.formatDuration(VideoMuteActivity.this, maxseek / 1000));
                // Only a thumb that differs from the last recorded final value (before any, the
                // end is the full duration) is passed to player.z0; if both differ, maxseek is
                // applied second and wins.
                if(lastMinValue != minseek) {
                    if(player != null) {
                        player.z0(minseek);
                    }
                }
                if((lastMaxValue == 0 ? VideoList.videos.get(position).duration : lastMaxValue) != maxseek) {
                    if(player != null) {
                        player.z0(maxseek);
                    }
                }
            }
        });
        rangeSeekbar.setOnRangeSeekbarFinalValueListener(new c.c.a.a.b_2() {
            @Override
            public void a(Number minValue, Number maxValue) {
                // Runs with the values the seekbar reports as final. These become the reference
                // the change listener compares against and the values the done button checks.
                lastMinValue = (Long) minValue;
                lastMaxValue = (Long) maxValue;
            }
        });
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through onBackPressed, so the player is released the same way as with the
                // back key.
                onBackPressed();
            }
        });
        doneLayout.setOnClickListener (new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(player != null) {
                    player.b_4.h0(false);
                }
                // lastMaxValue stays 0 until the final-value listener fires or a step button runs
                // updateRangeValues, so pressing done straight after opening the screen only shows
                // the range error.
                if((lastMaxValue == 0 && (lastMaxValue == 0))) {
	    	  		AppUtils.showMessage(VideoMuteActivity.this, getResources().getString(R.string.select_range_error));
                } else {
                    // A new dialog is built on each click. Its layout comes from dialogLayout and
                    // its icon from iconId, so a subclass's values apply here.
                    final Dialog dialog = new Dialog(VideoMuteActivity.this, R.style.NewDialog);
                    AppUtils.setupDialog(dialog, dialogLayout, false, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    TextView okTextview = dialog.findViewById(R.id.ok_text);
                    final TextView errorMEssageTextview = dialog.findViewById(R.id.error_message_text);
                    final CustomEditText fileNameEdit = dialog.findViewById(R.id.filename_edittext);
                    ImageView cancelImageview = dialog.findViewById(R.id.cancel_image);
                    cancelImageview.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    ImageView convertImageView = dialog.findViewById(R.id.convert_image);
                    convertImageView.setImageResource(iconId);
                    // The suggested name is derived from the list entry's name, not from the file
                    // path.
                    fileNameEdit.setText(AppUtils.generateFileName(VideoList.videos.get(position).name));
                    okTextview.setOnClickListener(new View.OnClickListener() {
                        @SuppressLint("WrongConstant")
                        public void onClick(View v) {
                            String filename = fileNameEdit.getText().toString();
                            // An empty name, or namesMissing returning true in a subclass, shows
                            // the error text and keeps the dialog open, and no job is started.
                            if(filename.isEmpty() || namesMissing(dialog)) {
                                errorMEssageTextview.setVisibility(View.VISIBLE);
                                AppUtils.showError(fileNameEdit, errorMEssageTextview);
                            } else {
                                dialog.dismiss();
                                // Built from the application context and started from this
                                // activity once the dialog is closed.
                                resultIntent = new Intent(getApplicationContext(), ShowProgressActivity.class);
                                resultIntent.putExtra("from_where", fromWhere);
                                resultIntent.putExtra("input_file_path",
                                        VideoList.videos.get(position).path);
                                resultIntent.putExtra("file_name", filename);
                                // All three times are ms as ints. video_duration is the selected
                                // length, so a min of 2000 and a max of 9000 give 7000.
                                resultIntent.putExtra("video_duration", rangeSeekbar.getSelectedMaxValue().intValue() -
                                        rangeSeekbar.getSelectedMinValue().intValue());
                                resultIntent.putExtra("min_value", rangeSeekbar.getSelectedMinValue().intValue());
                                resultIntent.putExtra("max_value", rangeSeekbar.getSelectedMaxValue().intValue());
                                // Runs after the shared extras have been put, so a subclass can
                                // add keys or replace these before the job starts.
                                putOptions(resultIntent);
                                startActivity(resultIntent);
                            }
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    /**
     * Writes both labels in whole seconds from the given values, then records the seekbar's
     * current selection as lastMinValue and lastMaxValue. The step buttons call it just before
     * they move a thumb.
     */
    public final void updateRangeValues(Number minValue, Number maxValue) {
        minValueText.setText(AppUtils.formatDuration(VideoMuteActivity.this, (Long) minValue / 1000));
        maxValueText.setText(AppUtils.formatDuration(VideoMuteActivity.this, (Long) maxValue / 1000));
        long minseek = (Long) rangeSeekbar.getSelectedMinValue();
        long maxseek = (Long) rangeSeekbar.getSelectedMaxValue();
        lastMinValue = minseek;
        lastMaxValue = maxseek;
        if(lastMinValue != minseek) {
            if(player != null) {
                player.z0(minseek);
            }
        }
        if(lastMaxValue != 0 && lastMaxValue != maxseek) {
            if(player != null) {
                player.z0(maxseek);
            }
        }
    }

    /**
     * Adds the extras of a screen that extends this one to the job's intent; mute has none.
     */
    public void putOptions(Intent intent) {
    }

    /**
     * Reads the further names of a name dialog that holds more than one; true (one is empty)
     * keeps the dialog open with the error text. Mute has none.
     */
    public boolean namesMissing(Dialog dialog) {
        return false;
    }

    @Override
    public void onPause() {
        if (player != null) {
            // Only b_4.h0(false) is called and the player is kept, so it survives pause and
            // resume; it is released only on back or in onDestroy.
            player.b_4.h0(false);
        }
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the inflated menu be shown.
        getMenuInflater().inflate(R.menu.song_list_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Back has already released the player; any other way out of the screen releases it here.
        if (player != null) {
            player.a();
            player = null;
        }
        // Uses the same listener object that made the requests, which is what lets AudioManager
        // match this call to them.
        audioManager.abandonAudioFocus(audioFocusListener);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // Home does not return early: after onBackPressed, the id checks below still run and super
        // is still called.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        if (id == R.id.action_share) {
            // The shared text is a string resource followed by the app's store address.
            String share = getResources().getString(R.string.share_string)
                    + "https://play.google.com/store/apps/details?id=com.lorvera.videoeditorpro";
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, share);
            startActivity(sharingIntent);

        } else if (id == R.id.action_moreapp) {
            // Only this view intent and the one for rating catch ActivityNotFoundException; in
            // that case they show a toast instead of opening the address.
            try {

                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=Acme+Labs"));
                startActivity(intent);
            } catch (ActivityNotFoundException ae) {
                Toast.makeText(getApplicationContext(),
                        " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }

        else if (id == R.id.action_rate) {
            try {
                Intent intent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.lorvera.videoeditorpro"));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(),
                        " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }

        // The result is always whatever the superclass returns, whichever item was handled.
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Reacts only to transient or permanent focus loss, by calling b_4.h0(false) and clearing
     * playWhenReady; gains and ducking are ignored. It uses the activity it was given, and once
     * that activity's player has been released a loss changes nothing.
     */
    public class AudioFocusHandler implements AudioManager.OnAudioFocusChangeListener {

        public final VideoMuteActivity activity;
        public AudioFocusHandler(VideoMuteActivity activity) {
            this.activity = activity;
        }
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                if(activity.player != null) {
                    activity.player.b_4.h0(false);
                    activity.playWhenReady = false;
                }
            }
        }
    }
}
