/*
 * Lets the user pick a start and end inside one video from VideoList.videos, preview it, choose an
 * output format and start a conversion. onCreate reads the list index from the intent, builds the
 * player and media source for the video's path, sets the range bar to the video's duration, and
 * wires the step buttons, a format grid and the convert button, which hands off to
 * ConvertClickListener. The range bar listeners, the step buttons and seekToRange share
 * lastMinValue and lastMaxValue, which the convert check also reads. Audio focus is requested when
 * playback starts and abandoned in onDestroy, and the banner ad loads from a task posted to the ad
 * container.
 */
package com.lorvera.videoeditorpro.converter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaExtractor;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import app.video.album.VideoList;
import app.video.task.adapter.FormatAdapter;
import app.video.task.util.AppUtils;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.lorvera.videoeditorpro.R;
import com.lorvera.videoeditorpro.ShowProgressActivity;

import java.io.IOException;

public class VideoConverterActivity extends AppCompatActivity {
    public AudioManager audioManager;
    /**
     * Created with the instance, before onCreate, so one listener object serves every focus
     * request and the final abandon.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener(this);
    /**
     * Released and set to null by back or onDestroy; every other use checks for null first.
     */
    public d0 player;
    public SimpleExoPlayerView playerView;
    public d dataSourceFactory;
    public c.f.b.a.q0.g.a_2 mediaSourceListener;
    public String videoPath;
    /**
     * Set true in onCreate and handed to the player there; the focus listener clears it on focus
     * loss.
     */
    public boolean playWhenReady;
    public long lastMinValue = 0;
    public TextView minValueView, maxValueView;
    /**
     * Last range values recorded by the final-value listener or seekToRange. A lastMaxValue of 0
     * means none yet: that blocks conversion and makes the change listener compare the end with
     * the full duration.
     */
    public long lastMaxValue = 0;
    public RelativeLayout cutNowLayout, cancelLayout;
    public CrystalRangeSeekbar rangeSeekbar;
    public ImageView refreshEndButton, plusEndButton, minusEndButton, refreshStartButton, plusStartButton, minusStartButton;
    /**
     * Filled from the VideoFormate string array in onCreate; the format adapter's selected
     * position indexes it.
     */
    public String[] formats;
    /**
     * Built and started by FileNameOkListener when a conversion begins.
     */
    public Intent outputIntent ;
    /**
     * Index into VideoList.videos taken from the intent's position extra; stays 0 when the intent
     * has no extras.
     */
    public int position;
    public Toolbar toolbar;
    public Bundle extras;

    public FrameLayout adContainer;
    public g adView;


    /**
     * Builds a banner view, makes it the only child of adContainer and sizes it to the container
     * width converted from pixels to density-independent units.
     */
    public static void loadBannerAd(final VideoConverterActivity activity) {
        activity.adView = new g(activity);
        activity.adView.setAdUnitId(activity.getString(R.string.BannerAd));
        // Clearing first keeps a repeated call from leaving two ad views in the container.
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(activity.adView);
        DisplayMetrics outMetrics = new DisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        float adWidthPixels = activity.adContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }

        // A 1080 pixel container at density 2.75 gives 392.7, and the int cast drops the fraction
        // to 392.
        int adWidth = (int) (adWidthPixels / density);
        e adSize = e.a(activity, adWidth);
         c.f.b.b.a.d.a_2 adBuilder = new c.f.b.b.a.d.a_2();
         adBuilder.a.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        c.f.b.b.a.d adRequest = adBuilder.b();
        activity.adView.setAdSize(adSize);
        activity.adView.b(adRequest);
    }

    /**
     * Releases and clears the player before leaving, so onDestroy and the focus listener find null
     * and skip it.
     */
    @Override
    public void onBackPressed() {

        if (player != null) {
            playWhenReady = player.o0();
            player.a();
            player = null;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert_video);
        // getExtras returns null when the intent carries none; position then keeps its default of
        // 0.
        extras = getIntent().getExtras();
        if (extras != null) {
            position = extras.getInt("position");
            extras.getString("video_key");
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(false);
        // Throws if position is outside VideoList.videos; every later lookup in this activity uses
        // the same index.
        videoPath = VideoList.videos.get(position).path;
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        playWhenReady = true;
        dataSourceFactory = new l();

        cutNowLayout = (RelativeLayout) findViewById(R.id.cut_now_layout);
        cancelLayout = (RelativeLayout) findViewById(R.id.cancel_layout);
        rangeSeekbar = (CrystalRangeSeekbar) findViewById(R.id.ranageseekbar_song);
        refreshEndButton = (ImageView) findViewById(R.id.refresh_image_end_point);
        plusEndButton = (ImageView) findViewById(R.id.plus_image_end_point);
        minusEndButton = (ImageView) findViewById(R.id.minus_image_end_point);
        refreshStartButton = (ImageView) findViewById(R.id.refresh_image_start_point);
        plusStartButton = (ImageView) findViewById(R.id.plus_image_start_point);
        minusStartButton = (ImageView) findViewById(R.id.minus_image_start_point);
        minValueView = (TextView) findViewById(R.id.min_value);
        maxValueView = (TextView) findViewById(R.id.max_value);
        mediaSourceListener = new n(this, t.t(this, "mediaPlayerSample"), (z) dataSourceFactory);

        // player is null on each fresh instance, so this block runs on every onCreate.
        if (player == null) {
            // Transient focus on STREAM_MUSIC, released only in onDestroy; audioFocusListener
            // reacts to its loss.
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            playerView = (SimpleExoPlayerView) findViewById(R.id.player_view);
            playerView.requestFocus();
            c.f.b.a.o0.b_2 trackSelector = new c.f.b.a.o0.b_2(null);
            player = u.d0(this, trackSelector, new c.f.b.a.e());
            // The anonymous listener fills every callback of y.b_2, but only b does anything; the
            // rest are empty.
            player.b_4.t0(new y.b_2() {


                @Override
                public void b(boolean playWhenReady, int playbackState) {
                    // Each change with playWhenReady set asks for focus again, so playback
                    // restarted after a loss regains focus.
                    if (playWhenReady) {
                        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                    }
                    // State 4 is ExoPlayer's ended state. The player is rewound to 0 and left
                    // paused.
                    if (playbackState == 4) {
                        player.z0(0);
                        player.b_4.h0(false);
                    }

                }

                @Override
                public void B(boolean z) {
                }

                @Override
                public void C(w wVar) {
                }

                @Override
                public void c(boolean z) {
                }

                @Override
                public void d(int i) {
                }

                @Override
                public void j(e0 timeline, Object manifest, int reason) {
                }

                @Override
                public void k(int i) {
                }

                @Override
                public void l(c.f.b.a.h h) {
                }

                @Override
                public void n() {
                }

                @Override
                public void y(c.f.b.a.m0.w wVar, f dVar) {
                }

            });
            playerView.setPlayer(player);
            player.b_4.h0(playWhenReady);
            player.c(new c.f.b.a.m0.e(Uri.parse(videoPath), mediaSourceListener, new c_2(), null, null), true, true);

            MediaExtractor mex = new MediaExtractor();
            try {
                mex.setDataSource(videoPath);

            } catch (IOException e) {
                e.printStackTrace();
            }
            mex.release();
        }

        // Range bounds: 0 to the video duration, or 0 when the duration is unknown
        rangeSeekbar.h = 0.0f;
        rangeSeekbar.d = 0.0f;
        if (VideoList.videos.get(position).duration != -1) {
            rangeSeekbar.i = (float) VideoList.videos.get(position).duration;
            rangeSeekbar.e = (float) VideoList.videos.get(position).duration;

        } else {
            rangeSeekbar.i = 0.0f;
            rangeSeekbar.e = 0.0f;
        }


        // The labels start at 0 and the full duration in seconds, matching the initial range.
        minValueView.setText("0.00");

        maxValueView.setText(AppUtils.formatDuration(this, VideoList.videos.get(position).duration / 1000));
        formats = getResources().getStringArray(R.array.VideoFormate);
        ((TextView) findViewById(R.id.formate_type)).setText(ShowProgressActivity.getFileExtension(VideoList.videos.get(position).path));
        RecyclerView audioTypeRecyclerView = (RecyclerView) findViewById(R.id.audio_type_recyceler);
        audioTypeRecyclerView.setVisibility(View.VISIBLE);
        // Lays the formats out three per row.
        audioTypeRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        audioTypeRecyclerView.setHasFixedSize(true);
        FormatAdapter formatAdapter = new FormatAdapter(this, formats, ShowProgressActivity.getFileExtension(VideoList.videos.get(position).path));
        audioTypeRecyclerView.setAdapter(formatAdapter);
        refreshEndButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrystalRangeSeekbar crystalRangeSeekbar = rangeSeekbar;
                // Example: a selected start of 5000 in a 60000 video leaves 5000 in f and j and
                // puts 60000 in g and k before b runs.
                crystalRangeSeekbar.f = crystalRangeSeekbar.j = ((Long) crystalRangeSeekbar.getSelectedMinValue()).longValue();
                crystalRangeSeekbar.g = (float) VideoList.videos.get(position).duration;
                crystalRangeSeekbar.k = (long) VideoList.videos.get(position).duration;
                crystalRangeSeekbar.b();
            }
        });

        refreshStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrystalRangeSeekbar crystalRangeSeekbar = rangeSeekbar;
                // Zeroes f and j and copies the selected end into g and k; with an end of 40000
                // that gives 0 and 40000.
                crystalRangeSeekbar.j = 0;
                crystalRangeSeekbar.f = 0.0f;
                crystalRangeSeekbar.g = (float) ((Long) crystalRangeSeekbar.getSelectedMaxValue()).longValue();
                crystalRangeSeekbar.k = ((Long) crystalRangeSeekbar.getSelectedMaxValue()).longValue();
                crystalRangeSeekbar.b();
            }
        });

        minusStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps the start back by 1000 ms, and only while it is above 0. For example, 3000
                // becomes 2000, 500 becomes 0, and the end is kept.
                String strmin = String.valueOf(rangeSeekbar.getSelectedMinValue());
                String strmax = String.valueOf(rangeSeekbar.getSelectedMaxValue());
                // String.valueOf of a Long, or of null, is never empty. A parse failure is a
                // NumberFormatException, a subclass of IllegalArgumentException, so it ends the
                // tap silently.
                try {
                    if (!strmin.isEmpty() && !strmax.isEmpty()) {
                        long min = Long.parseLong(strmin);
                        long max = Long.parseLong(strmax);
                        if (min > 0) {
                            // seekToRange runs with the values from before the step, so
                            // lastMinValue and lastMaxValue hold the pre-step range.
                            seekToRange(rangeSeekbar.getSelectedMinValue(), rangeSeekbar.getSelectedMaxValue());
                            CrystalRangeSeekbar crystalRangeSeekbar = rangeSeekbar;
                            crystalRangeSeekbar.f = crystalRangeSeekbar.j = Long.valueOf(Math.max(min - 1000, 0)).longValue();
                            crystalRangeSeekbar.g = (float) max;
                            crystalRangeSeekbar.k = max;
                            crystalRangeSeekbar.b();
                        }
                    }
                } catch (IllegalArgumentException e) {

                }
            }
        });

        plusStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strmin = String.valueOf(rangeSeekbar.getSelectedMinValue());
                String strmax = String.valueOf(rangeSeekbar.getSelectedMaxValue());

                try {
                    if (!strmin.isEmpty() && !strmax.isEmpty()) {
                        long min = Long.parseLong(strmin);
                        long max = Long.parseLong(strmax);
                        // The start moves only while it is more than 2000 below the end, so over
                        // 1000 stays between them: 3500 and 6000 become 4500 and 6000, while 4000
                        // and 6000 stay as they are.
                        if (min < (max - 2000)) {
                            seekToRange(rangeSeekbar.getSelectedMinValue(), rangeSeekbar.getSelectedMaxValue());
                            CrystalRangeSeekbar crystalRangeSeekbar = rangeSeekbar;
                            crystalRangeSeekbar.f = crystalRangeSeekbar.j = Long.valueOf(min + 1000).longValue();
                            crystalRangeSeekbar.g = (float) max;
                            crystalRangeSeekbar.k = max;
                            crystalRangeSeekbar.b();
                        }
                    }
                } catch (IllegalArgumentException e) {

                }
            }
        });


        plusEndButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strmin = String.valueOf(rangeSeekbar.getSelectedMinValue());
                String strmax = String.valueOf(rangeSeekbar.getSelectedMaxValue());

                try {
                    if (!strmin.isEmpty() && !strmax.isEmpty()) {
                        long min = Long.parseLong(strmin);
                        long max = Long.parseLong(strmax);

                        // Steps the end forward by 1000 ms, up to the video duration. The check runs
                        // against the end before the step is added.
                        if (max <= (long) VideoList.videos.get(position).duration) {
                            seekToRange(rangeSeekbar.getSelectedMinValue(), rangeSeekbar.getSelectedMaxValue());
                            CrystalRangeSeekbar crystalRangeSeekbar = rangeSeekbar;
                            // At the duration the check still passes, but Math.min holds the end
                            // there: 59500 in a 60000 video becomes 60000 and then stays.
                            crystalRangeSeekbar.g = crystalRangeSeekbar.k = Long.valueOf(Math.min(max + 1000, (long) VideoList.videos.get(position).duration)).longValue();
                            crystalRangeSeekbar.f = (float) min;
                            crystalRangeSeekbar.j = min;
                            crystalRangeSeekbar.b();
                        }
                    }
                } catch (IllegalArgumentException e) {

                }
            }
        });


        minusEndButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strmin = String.valueOf(rangeSeekbar.getSelectedMinValue());
                String strmax = String.valueOf(rangeSeekbar.getSelectedMaxValue());
                try {
                    if (!strmin.isEmpty() && !strmax.isEmpty()) {
                        long min = Long.parseLong(strmin);
                        long max = Long.parseLong(strmax);

                        // The end moves only while it is more than 2000 above the start, leaving
                        // over 1000 between them: 1000 and 3500 become 1000 and 2500.
                        if (max > (min + 2000)) {
                            seekToRange(rangeSeekbar.getSelectedMinValue(), rangeSeekbar.getSelectedMaxValue());
                            CrystalRangeSeekbar crystalRangeSeekbar = rangeSeekbar;
                            crystalRangeSeekbar.g = crystalRangeSeekbar.k = Long.valueOf(max - 1000).longValue();
                            crystalRangeSeekbar.f = (float) min;
                            crystalRangeSeekbar.j = min;
                            crystalRangeSeekbar.b();
                        }
                    }
                } catch (IllegalArgumentException e) {

                }
            }
        });
        rangeSeekbar.setOnRangeSeekbarChangeListener(new c.c.a.a.a_2() {
            @Override
            public void a(Number minValue, Number maxValue) {
                // The bar's values are cast to Long, so any other Number type throws here. The
                // player seeks to whichever thumb moved since the last final values (before any,
                // the end is the full duration). If both moved, the second seek wins and playback
                // sits at the end point.
                long tempmin = ((Long) minValue).longValue();
                long tempmax = ((Long) maxValue).longValue();
                // Labels show whole seconds from integer division, so 65400 becomes 65 before
                // formatting.
                minValueView.setText(AppUtils.formatDuration(VideoConverterActivity.this, tempmin / 1000));
                maxValueView.setText(AppUtils.formatDuration(VideoConverterActivity.this, tempmax / 1000));

                if (lastMinValue != tempmin) {
                    if (player != null) {
                        player.z0(tempmin);
                    }
                }

                if ((lastMaxValue == 0 ? VideoList.videos.get(position).duration : lastMaxValue) != tempmax) {
                    if (player != null) {
                        player.z0(tempmax);
                    }
                }

            }
        });
        rangeSeekbar.setOnRangeSeekbarFinalValueListener(new c.c.a.a.b_2() {
            @Override
            public void a(Number minValue, Number maxValue) {
                // These casts throw unless the bar reports Long values. The stored pair is what
                // ConvertClickListener's check and the change listener compare against.
                lastMinValue = (Long) minValue;
                lastMaxValue = (Long) maxValue;
            }
        });

        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the same path as the back key, so the player is released before leaving.
                onBackPressed();
            }
        });
        // The convert button gets formatAdapter so the chosen format can be read when the file
        // name is confirmed.
        cutNowLayout.setOnClickListener(new ConvertClickListener(this, formatAdapter));
        adContainer = findViewById(R.id.ad_view_container);
        // Posted to the container's queue rather than called here, so loadBannerAd reads the width
        // after onCreate returns; a width still at 0 falls back to the screen width.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                loadBannerAd(VideoConverterActivity.this);
            }
        });

    }


    @Override

    public void onPause() {

        if (adView != null) {
            adView.c();
        }
        if (player != null) {
            player.b_4.h0(false);
        }
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.song_list_menu, menu);

        return true;
    }

    @Override

    public void onDestroy() {
        if (adView != null) {
            adView.a();
        }
        // Back has already released the player; any other way out of the screen releases it here.
        if (player != null) {
            player.a();
            player = null;
        }
        // Balances the focus requests made in onCreate and by the play listener, and runs whether
        // or not back released the player earlier.
        audioManager.abandonAudioFocus(audioFocusListener);
        super.onDestroy();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent i;
        int id = item.getItemId();
        // Up navigation takes the back path, then still falls through to the checks below and to
        // super.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        if (id == R.id.action_share) {

            // The shared text is the share_string resource with the store page address appended.
            String str = getResources().getString(R.string.share_string) + "https://play.google.com/store/apps/details?id=com.example.clipmaker";
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, str);
            startActivity(sendIntent);
        } else if (id == R.id.action_moreapp) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
            i = new Intent(Intent.ACTION_VIEW, uri);
            // When no installed app can open the address, the ActivityNotFoundException is turned
            // into a toast.
            try {
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }

        } else if (id == R.id.action_rate) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.clipmaker");
            i = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }

        }
        // Returns super's result even for the items handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.d();
        }
    }

    /**
     * Sets both time labels from the given values and records the bar's current selection as
     * lastMinValue and lastMaxValue, which the convert check and the change listener read. The
     * step buttons pass the bar's own values, so the labels and the recorded pair match.
     */
    public final void seekToRange(Number minValue, Number maxValue) {
        minValueView.setText(AppUtils.formatDuration(this, ((Long) minValue).longValue() / 1000));
        maxValueView.setText(AppUtils.formatDuration(this, ((Long) maxValue).longValue() / 1000));
        long min = ((Long) rangeSeekbar.getSelectedMinValue()).longValue();
        long ma = ((Long) rangeSeekbar.getSelectedMaxValue()).longValue();

        lastMinValue = min;
        lastMaxValue = ma;


        if (lastMinValue != min) {
            if (player != null) {
                player.z0(min);
            }
        }

        if (lastMaxValue != 0 && lastMaxValue != ma) {
            if (player != null) {
                player.z0(ma);
            }
        }
    }

    /**
     * Reacts only to transient or permanent focus loss, and only while a player exists. Regaining
     * focus and ducking leave playWhenReady unchanged.
     */
    public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        public final VideoConverterActivity activity;

        public AudioFocusListener(VideoConverterActivity activity) {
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
}
