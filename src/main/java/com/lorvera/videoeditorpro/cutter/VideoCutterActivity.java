/*
 * Lets the user choose a start and end point within one video from VideoList.videos, previews it
 * in an ExoPlayer view, and hands the chosen span to ShowProgressActivity. onCreate reads the list
 * index from the intent, builds the player for that video's path, and wires a range seekbar plus
 * six step and reset buttons. Drags, final seekbar values and the buttons all end up in the shared
 * fields selectedMinValue and selectedMaxValue, which the cut button reads later. Audio focus is
 * requested and abandoned with one listener instance, and losing focus passes false to
 * player.b_4.h0 and clears playWhenReady. A banner ad is built once the container has been posted
 * to, and onPause, onResume and onDestroy each make one call on the ad view.
 */
package com.lorvera.videoeditorpro.cutter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaExtractor;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.video.task.util.AppUtils;
import app.video.album.VideoList;

import b.u.u;

import c.f.b.a.d0;
import c.f.b.a.e0;
import c.f.b.a.j0.c_2;
import c.f.b.a.o0.f;
import c.f.b.a.q0.d;
import c.f.b.a.q0.l;
import c.f.b.a.q0.n;
import c.f.b.a.q0.z;
import c.f.b.a.r0.t;
import c.f.b.a.w;
import c.f.b.a.y;
import c.f.b.b.a.e;
import c.f.b.b.a.g;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.lorvera.videoeditorpro.CustomEditText;
import com.lorvera.videoeditorpro.R;
import com.lorvera.videoeditorpro.ShowProgressActivity;

import java.io.IOException;

/**
 * Every listener set up in onCreate is an anonymous inner class, so they read and write these
 * public fields directly rather than receiving state as parameters.
 */
public class VideoCutterActivity extends AppCompatActivity {

    public SimpleExoPlayerView playerView;
    public d0 player;
    public Bundle extras;
    /**
     * Index into VideoList.videos, taken from the intent's "position" extra; every later lookup of
     * the path, name and duration goes through it.
     */
    public int position;
    public Toolbar toolbar;
    public TextView buttonText;
    public String videoPath;
    public RelativeLayout cutNowLayout, cancelLayout;
    public AudioManager audioManager;
    public AudioManager.OnAudioFocusChangeListener audioFocusListener;
    /**
     * Passed to player.b_4.h0 when the player is built; set true in onCreate, cleared on focus
     * loss, and overwritten from player.o0() when back is pressed.
     */
    public boolean playWhenReady;
    public CrystalRangeSeekbar rangeSeekbar;
    public c.f.b.a.q0.g.a_2 dataSourceFactory;
    public d bandwidthMeter;
    /**
     * Last committed range, written only by the final-value listener and updateRange. A
     * selectedMaxValue of 0 means nothing has been committed yet: the cut button refuses to go on,
     * and the drag listener compares against the full duration instead.
     */
    public long selectedMinValue = 0;
    public long selectedMaxValue = 0;
    public TextView minValueText, maxValueText;
    public g adView;
    public FrameLayout adContainer;

    /**
     * The listener is created once so that the same object reaches every requestAudioFocus call
     * and the abandonAudioFocus call in onDestroy; AudioManager matches an abandon to a request by
     * listener identity.
     */
    public VideoCutterActivity() {
        this.audioFocusListener = new AudioFocusListener(this);
    }

    public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

        public final VideoCutterActivity activity;

        public AudioFocusListener(VideoCutterActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                if (activity.player != null) {
                    activity.player.b_4.h0(false);
                    activity.playWhenReady = false;
                }
            }
        }
    }

    /**
     * Static, with the activity passed in explicitly; it needs adContainer, which onCreate assigns
     * before posting this call. Existing children are removed first, so a repeated call still
     * leaves a single ad view in the container.
     */
    public static void setupBannerAd(final VideoCutterActivity activity) {
        activity.adView = new g(activity);
        activity.adView.setAdUnitId(activity.getString(R.string.BannerAd));
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(activity.adView);

        // Banner width in dp, using the screen width while the container is not laid out yet.
        DisplayMetrics metrics = AppUtils.getDisplayMetrics(activity.getWindowManager().getDefaultDisplay());
        float density = metrics.density;
        float containerWidth = activity.adContainer.getWidth();
        // The width is turned from pixels into dp before it reaches e.a. For example, a container
        // still 0 wide on a 1080-pixel screen at density 2.75 gives 1080 / 2.75 = 392.7, truncated
        // to 392.
        e adSize = e.a(activity, (int) ((containerWidth == 0.0F ? metrics.widthPixels : containerWidth) / density));

        // Initiate a generic request to load it with an ad.
        c.f.b.b.a.d.a_2 builder = AppUtils.createAdRequestBuilder(activity.adView, adSize);
        builder.a.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        c.f.b.b.a.d adRequest = builder.b();

        activity.adView.b(adRequest);

    }

    @Override
    public void onBackPressed() {
        // Stores player.o0() in playWhenReady before calling a(), then nulls the field, so
        // onPause, onDestroy and the listeners all see null afterwards and skip the player.
        if (player != null) {
            playWhenReady = player.o0();
            player.a();
            player = null;
        }
        super.onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut_video);
        extras = getIntent().getExtras();
        // When the intent carries no extras, position keeps its default of 0 and the first video
        // in the list is opened.
        if (extras != null) {
            position = extras.getInt("position");
            extras.getString("video_key");
        }

        toolbar = findViewById(R.id.toolbar);
        TextView tv = toolbar.findViewById(R.id.toolbar_title);
        tv.setText(getResources().getString(R.string.Cut_Video));
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        buttonText = findViewById(R.id.button_text);

        // VideoList.videos must already hold an entry at position, otherwise this lookup throws
        // before any player is created.
        videoPath = VideoList.videos.get(position).path;

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        playWhenReady = true;

        bandwidthMeter = new l();

        cutNowLayout = findViewById(R.id.cut_now_layout);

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


        // The bandwidth meter and data source factory are built before the player because the
        // media source below needs the factory; the same meter object serves as both d and z.
        dataSourceFactory = new n(this, t.t(this, "mediaPlayerSample"), (z) bandwidthMeter);

        // player is null on every fresh instance, so this block runs each time the activity is
        // created.
        if (player == null) {

            // Transient focus is requested before the player starts; the listener field reacts if
            // another app takes focus later.
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

            playerView = findViewById(R.id.player_view);
            playerView.requestFocus();

            player = u.d0(this, new c.f.b.a.o0.b_2(null), new c.f.b.a.e());

            y.b_2 eventListener = new y.b_2() {
                @Override
                public void k(int reason) {
                }

                @Override
                public void b(boolean playWhenReady, int playbackState) {
                    if (playWhenReady) {
                        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                    }


                    // On state 4 (ended) the player is put back to 0 and playWhenReady cleared,
                    // so the next start begins from the top.
                    if (playbackState == 4) {
                        player.z0(0);
                        player.b_4.h0(false);
                    }
                }

                @Override
                public void j(e0 timeline, Object manifest, int reason) {

                }

                @Override
                public void B(boolean isLoading) {

                }

                @Override
                public void d(int repeatMode) {

                }

                @Override
                public void C(w error) {

                }

                @Override
                public void y(c.f.b.a.m0.w trackGroups, f trackSelections) {

                }

                @Override
                public void c(boolean shuffleModeEnabled) {

                }

                @Override
                public void n() {

                }

                @Override
                public void l(c.f.b.a.h playbackParameters) {
                }
            };
            player.b_4.t0(eventListener);
            playerView.setPlayer(player);
            player.b_4.h0(playWhenReady);

            c.f.b.a.m0.e mediaSource = new c.f.b.a.m0.e(Uri.parse(videoPath), dataSourceFactory, new c_2(), null, null);

            player.c(mediaSource, true, true);

            MediaExtractor mex = new MediaExtractor();
            try {
                mex.setDataSource(videoPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mex.release();
        }

        // The seekbar's fields are set directly. A list entry whose duration is -1 gives 0 for i
        // and e instead of -1.
        rangeSeekbar.h = 0;
        rangeSeekbar.d = 0;


        if (VideoList.videos.get(position).duration != -1) {
            rangeSeekbar.i = VideoList.videos.get(position).duration;
            rangeSeekbar.e = VideoList.videos.get(position).duration;
        } else {
            rangeSeekbar.i = 0;
            rangeSeekbar.e = 0;
        }

        // The max label uses integer division, so a duration of 65432 is passed as 65 and an entry
        // of -1 as 0.
        minValueText.setText("0.00");
        maxValueText.setText(AppUtils.formatDuration(VideoCutterActivity.this, VideoList.videos.get(position).duration / 1000));

        buttonText.setText(getResources().getString(R.string.Cut_Video));

        refreshEndImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Keeps the current start and puts the end back at the full duration. b() runs
                // after both pairs are assigned and before updateRange, so updateRange reads the
                // seekbar's updated selection.
                rangeSeekbar.f = rangeSeekbar.j = (Long) rangeSeekbar.getSelectedMinValue();
                rangeSeekbar.g = rangeSeekbar.k = VideoList.videos.get(position).duration;

                rangeSeekbar.b();
                updateRange(rangeSeekbar.getSelectedMinValue(), rangeSeekbar.getSelectedMaxValue());

            }
        });

        refreshStartImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Counterpart of the end reset: the start goes to 0 and the current end is kept.
                rangeSeekbar.j = 0;
                rangeSeekbar.f = 0;
                rangeSeekbar.g = rangeSeekbar.k = (Long) rangeSeekbar.getSelectedMaxValue();

                rangeSeekbar.b();
                updateRange(rangeSeekbar.getSelectedMinValue(), rangeSeekbar.getSelectedMaxValue());

            }
        });

        minusStartImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The values are turned into strings and parsed back into longs. A non-numeric
                // result throws NumberFormatException, which the IllegalArgumentException catch
                // swallows, so the click then does nothing.
                String startValue = String.valueOf(rangeSeekbar.getSelectedMinValue());
                String endValue = String.valueOf(rangeSeekbar.getSelectedMaxValue());

                try {
                    if (!startValue.isEmpty() && !endValue.isEmpty()) {
                        long startTime = Long.parseLong(startValue);
                        long endTime = Long.parseLong(endValue);
                        // Steps the start back by 1000 ms, but not below 0, and only while the
                        // start is above 0.
                        if (startTime > 0) {


                            // Example: a start of 500 gives max(-500, 0) = 0, and a start of 4000
                            // gives 3000.
                            rangeSeekbar.f = rangeSeekbar.j = Math.max(startTime - 1000, 0);
                            rangeSeekbar.g = rangeSeekbar.k = endTime;
                            rangeSeekbar.b();

                            // Runs after the stepped values are applied, so it records the range
                            // as this click left it.
                            updateRange(rangeSeekbar.getSelectedMinValue(), rangeSeekbar.getSelectedMaxValue());

                        }
                    }
                } catch (IllegalArgumentException e) {
                }

            }
        });

        plusStartImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String startValue = String.valueOf(rangeSeekbar.getSelectedMinValue());
                String endValue = String.valueOf(rangeSeekbar.getSelectedMaxValue());

                try {
                    if (!startValue.isEmpty() && !endValue.isEmpty()) {
                        long startTime = Long.parseLong(startValue);
                        long endTime = Long.parseLong(endValue);
                        // The start moves only while it lies more than 2000 before the end, so at
                        // least 1000 is left after the step. Example: start 2000, end 5000 passes
                        // (2000 < 3000) and becomes 3000; start 3000, end 5000 stays as it is.
                        if (startTime < (endTime - 2000)) {

                            rangeSeekbar.f = rangeSeekbar.j = startTime + 1000;
                            rangeSeekbar.g = rangeSeekbar.k = endTime;
                            rangeSeekbar.b();

                            updateRange(rangeSeekbar.getSelectedMinValue(), rangeSeekbar.getSelectedMaxValue());

                        }
                    }
                } catch (IllegalArgumentException e) {
                }


            }
        });

        plusEndImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String startValue = String.valueOf(rangeSeekbar.getSelectedMinValue());
                String endValue = String.valueOf(rangeSeekbar.getSelectedMaxValue());

                try {
                    if (!startValue.isEmpty() && !endValue.isEmpty()) {
                        long startTime = Long.parseLong(startValue);
                        long endTime = Long.parseLong(endValue);
                        // Steps the end forward by 1000 ms, but not past the video duration, as
                        // long as it does not already lie past it.
                        if (endTime <= VideoList.videos.get(position).duration) {

                            // Example with a duration of 10000: an end of 9500 becomes min(10500,
                            // 10000) = 10000, and an end of exactly 10000 stays 10000.
                            rangeSeekbar.g = rangeSeekbar.k = Math.min(endTime + 1000, VideoList.videos.get(position).duration);
                            rangeSeekbar.f = rangeSeekbar.j = startTime;
                            rangeSeekbar.b();

                            updateRange(rangeSeekbar.getSelectedMinValue(), rangeSeekbar.getSelectedMaxValue());

                        }
                    }
                } catch (IllegalArgumentException e) {
                }


            }
        });

        minusEndImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String startValue = String.valueOf(rangeSeekbar.getSelectedMinValue());
                String endValue = String.valueOf(rangeSeekbar.getSelectedMaxValue());

                try {
                    if (!startValue.isEmpty() && !endValue.isEmpty()) {
                        long startTime = Long.parseLong(startValue);
                        long endTime = Long.parseLong(endValue);
                        // Counterpart of the plus-start rule: the end steps back only while it
                        // lies more than 2000 past the start. Example: start 1000, end 4000 passes
                        // (4000 > 3000) and becomes 3000; an end of 3000 would not move.
                        if (endTime > startTime + 2000) {

                            rangeSeekbar.g = rangeSeekbar.k = endTime - 1000;
                            rangeSeekbar.f = rangeSeekbar.j = startTime;
                            rangeSeekbar.b();

                            updateRange(rangeSeekbar.getSelectedMinValue(), rangeSeekbar.getSelectedMaxValue());

                        }
                    }
                } catch (IllegalArgumentException e) {
                }


            }
        });

        // Fires continuously during a drag. selectedMinValue and selectedMaxValue hold the last
        // committed range (before any, the end is the full duration), so whichever thumb differs
        // from it is passed to player.z0. If both differ, max is applied last.
        rangeSeekbar.setOnRangeSeekbarChangeListener(new c.c.a.a.a_2() {
            @Override
            public void a(Number minValue, Number maxValue) {
                // The casts assume the seekbar reports Long values; any other Number type would
                // throw ClassCastException here.
                long min = (Long) minValue;
                long max = (Long) maxValue;

                minValueText.setText(AppUtils.formatDuration(VideoCutterActivity.this, min / 1000));
                maxValueText.setText(AppUtils.formatDuration(VideoCutterActivity.this, max / 1000));

                if (selectedMinValue != min) {
                    if (player != null) {
                        player.z0(min);
                    }
                }

                if ((selectedMaxValue == 0 ? VideoList.videos.get(position).duration : selectedMaxValue) != max) {
                    if (player != null) {
                        player.z0(max);
                    }
                }

            }
        });

        rangeSeekbar.setOnRangeSeekbarFinalValueListener(new c.c.a.a.b_2() {
            @Override
            public void a(Number minValue, Number maxValue) {

                // Runs when a drag ends and is the only place a drag commits its range; until then
                // the drag listener keeps comparing against the previous values.
                selectedMinValue = (long) minValue;
                selectedMaxValue = (long) maxValue;

            }
        });

        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        cutNowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes false to player.b_4.h0 before the range check; the null guard covers a
                // player already released.
                if (player != null) {

                    player.b_4.h0(false);

                }

                // The range counts as unset while selectedMaxValue is 0. It stays 0 until a drag
                // finishes or a step or refresh button calls updateRange.
                if ((selectedMaxValue == 0) && (selectedMaxValue == 0)) {
                    AppUtils.showMessage(VideoCutterActivity.this, getResources().getString(R.string.select_range_error));
                } else {

                    // A new dialog is built on each click, and its name field is prefilled with
                    // AppUtils.generateFileName applied to the video's list name.
                    final Dialog dialog = new Dialog(VideoCutterActivity.this, R.style.NewDialog);
                    AppUtils.setupDialog(dialog, R.layout.dialog_enter_file_name, false, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    TextView okText = dialog.findViewById(R.id.ok_text);
                    final TextView errorText = dialog.findViewById(R.id.error_message_text);
                    final CustomEditText fileNameEdit = dialog.findViewById(R.id.filename_edittext);
                    ImageView cancelIcon = dialog.findViewById(R.id.cancel_image);
                    cancelIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    ImageView iconImageView = dialog.findViewById(R.id.convert_image);
                    iconImageView.setImageResource(R.drawable.ic_cut);


                    String originalName;
                    String actualName;
                    actualName = VideoList.videos.get(position).name;
                    originalName = AppUtils.generateFileName(actualName);
                    fileNameEdit.setText(originalName);

                    okText.setOnClickListener(new View.OnClickListener() {
                        @SuppressLint("WrongConstant")
                        @Override
                        public void onClick(View v) {
                            final String fileName = fileNameEdit.getText().toString();
                            // An empty name keeps the dialog open and shows the error text; only a
                            // non-empty name dismisses it and starts ShowProgressActivity.
                            if (fileName.isEmpty()) {
                                errorText.setVisibility(View.VISIBLE);
                                AppUtils.showError(fileNameEdit, errorText);

                            } else {
                                dialog.dismiss();
                                Intent intent = new Intent(VideoCutterActivity.this, ShowProgressActivity.class);
                                intent.putExtra("from_where", "video_cutter");
                                intent.putExtra("input_file_path", VideoList.videos.get(position).path);
                                intent.putExtra("file_name", fileName);
                                // The span length is sent next to both endpoints, for example
                                // 12000 - 3000 = 9000.
                                intent.putExtra("video_duration", selectedMaxValue - selectedMinValue);
                                intent.putExtra("min_value", selectedMinValue);
                                intent.putExtra("max_value", selectedMaxValue);
                                // The activity is not finished here, so it stays on the back stack
                                // behind the progress screen with its range unchanged.
                                startActivity(intent);
                            }
                        }
                    });

                    dialog.show();


                }


            }
        });


        adContainer = findViewById(R.id.ad_view_container);

        // post queues the ad setup on the container's message queue, behind the layout that may
        // give it a width; if the width is still 0, setupBannerAd falls back to the screen width.
        adContainer.post(
                new Runnable() {
                    @Override
                    public void run() {
                        VideoCutterActivity.setupBannerAd(VideoCutterActivity.this);
                    }
               });


    }

    /**
     * Reset, step-up and step-down buttons for each end of the range, looked up in onCreate and
     * wired there.
     */
    public ImageView refreshEndImage, plusEndImage, minusEndImage;
    public ImageView refreshStartImage, plusStartImage, minusStartImage;

    /**
     * Calls c() on the ad view and passes false to player.b_4.h0. playWhenReady is left unchanged,
     * and onResume does not call h0 again.
     */
    @Override
    public void onPause() {
        if (adView != null){
            adView.c();
        }


        if (player != null) {

            player.b_4.h0(false);

        }
        super.onPause();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.song_list_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // audioManager is set in onCreate, which always runs before this. Focus is abandoned with
        // the same listener instance used for every request.
        if (adView != null) {
            adView.a();
        }
        // Back has already released the player; any other way out of the screen releases it here.
        if (player != null) {
            player.a();
            player = null;
        }
        audioManager.abandonAudioFocus(audioFocusListener);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // home is tested apart from the chain below, so after onBackPressed the remaining checks
        // still run and the item still reaches the superclass.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        if (id == R.id.action_share) {

            String text = getResources().getString(R.string.share_string) + "https://play.google.com/store/apps/details?id=com.lorvera.videoeditorpro";
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(intent);

        } else if (id == R.id.action_moreapp) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Bluefield+Labs");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Starting the store page throws ActivityNotFoundException when no app can open the
            // link, and that becomes a long toast instead of a crash.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.action_rate) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.lorvera.videoeditorpro");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null){
            adView.d();
        }
    }

    /**
     * Called by all six buttons after b(). It redraws both labels from the passed values and
     * copies the seekbar's current selection into selectedMinValue and selectedMaxValue. That
     * commits the range for the cut button and becomes the new baseline for the drag listener.
     */
    public final void updateRange(Number minValue, Number maxValue) {
        long min = (Long) minValue;
        long max = (Long) maxValue;

        minValueText.setText(AppUtils.formatDuration(VideoCutterActivity.this, min / 1000));
        maxValueText.setText(AppUtils.formatDuration(VideoCutterActivity.this, max / 1000));

        long newSelectedMinValue;
        long newSelectedMaxValue;


        newSelectedMinValue = (Long) rangeSeekbar.getSelectedMinValue();
        newSelectedMaxValue = (Long) rangeSeekbar.getSelectedMaxValue();


        selectedMinValue = newSelectedMinValue;
        selectedMaxValue = newSelectedMaxValue;


        if (selectedMinValue != newSelectedMinValue) {
            if (player != null) {
                player.z0(newSelectedMinValue);
            }
        }

        if ((selectedMaxValue != 0) && (selectedMaxValue != newSelectedMaxValue)) {
            if (player != null) {
                player.z0(newSelectedMaxValue);
            }
        }

    }
}
