/*
 * Plays one track from ListMusicActivity.audioList, chosen by the launching intent's "position"
 * extra, in an embedded player view while holding transient audio focus. The user can then name an
 * output file and start a job on ShowAudioProgressActivity. onCreate resolves the track's path,
 * builds the data source factory and media source, attaches a state listener and wires the cancel
 * and cut-now buttons. Cut-now opens a file-name dialog whose OK button builds progressIntent and
 * hands it to startJob. A banner ad loads after layout, and the lifecycle methods forward to the
 * ad view and release the player and focus.
 */
package com.lorvera.videoeditorpro.reverse;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaExtractor;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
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
import c.f.b.b.a.g;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.lorvera.videoeditorpro.CustomEditText;
import com.lorvera.videoeditorpro.R;
import com.lorvera.videoeditorpro.ShowAudioProgressActivity;
import com.lorvera.videoeditorpro.musicalbum.ListMusicActivity;

import app.video.task.util.AppUtils;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

public class ReverseAudioActivity extends AppCompatActivity {
    public g adView;
    /**
     * Index into the static ListMusicActivity.audioList; it stays 0 when the intent has no extras,
     * so the first entry is used.
     */
    public int songPosition;
    public Bundle extras;
    public SimpleExoPlayerView playerView;
    /**
     * Passed to h0 when the player is set up; onBackPressed overwrites it with o0's result, and
     * focus loss sets it false.
     */
    public boolean playWhenReady;
    public d0 player;
    public Toolbar toolbar;
    public String inputFilePath;
    public c.f.b.a.q0.g.a_2 dataSourceFactory;
    public AudioManager audioManager;
    /**
     * The same instance is given to requestAudioFocus and abandonAudioFocus, since AudioManager
     * matches a focus holder by its listener object.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener =  new AudioFocusListener(this);
    public RelativeLayout cutNowLayout;
    public RelativeLayout cancelLayout;
    public FrameLayout bannerAdContainer;
    public d bandwidthMeter;
    /**
     * Built only when OK is pressed with a non-empty name.
     */
    public Intent progressIntent;
    /**
     * The screen's layout, the name dialog's icon and the job's from_where; the split, bitrate
     * and speed screens, built on this one, set their own.
     */
    public int layout = R.layout.activity_reverse_audio, dialogIcon = R.drawable.ic_reverse;
    public String fromWhere = "reverse_audio";

    /**
     * Starts the named job; the screens built on this one add their options or run it themselves.
     */
    public void startJob(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.c();
        }
        if(player!=null){
            player.b_4.h0(false);
        }
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the layout field, which a subclass's field initializer has already set by the time
        // onCreate runs.
        setContentView(layout);

        Intent intent = getIntent();
        extras = intent.getExtras();
        if(extras!=null){
            // getInt returns 0 when the key is absent.
            songPosition = extras.getInt("position");

        }
         toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
            androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
            // Non-null because setSupportActionBar was just given the toolbar.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        // get throws if songPosition falls outside the list, so the list must already hold the
        // chosen track.
        inputFilePath = ListMusicActivity.audioList.get(songPosition).path;
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        playWhenReady = true;
        bandwidthMeter = new l();
        cutNowLayout=findViewById(R.id.cut_now_layout);
        cancelLayout = findViewById(R.id.cancel_layout);

        String userAgent = t.t(this,"mediaPlayerSample");
        // The bandwidth meter built above is handed to n, cast to z.
        dataSourceFactory = new n(this, userAgent, (z)bandwidthMeter);
        if(player==null){

            // Transient gain is requested before the player is built; the listener repeats this
            // request on each state change reported with ready true.
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

            playerView = findViewById(R.id.player_view);
            playerView.requestFocus();
            new AtomicReference<>(c.f.b.a.o0.b_2.c_2.t_2);
            player = u.d0(this,new c.f.b.a.o0.b_2(null), new c.f.b.a.e());
            c.f.b.a.y.b_2 eventListener = new c.f.b.a.y.b_2() {
                @Override
                public void C(w parameters) {}

                @Override
                public void b(boolean ready, int playbackState) {
                    if(ready)
                        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                    // state 4: the track ended, rewind and stay paused
                    if (playbackState == 4) {
                        player.z0(0L);
                        player.b_4.h0(false);
                    }}

                @Override
                public void B(boolean flag) {}

                @Override
                public void c(boolean flag) {}

                @Override
                public void d(int value) {}

                @Override
                public void j(e0 timeline, Object manifest, int reason) {}

                @Override
                public void k(int value) {}

                @Override
                public void l(c.f.b.a.h error) {}

                @Override
                public void n() {}

                @Override
                public void y(c.f.b.a.m0.w trackGroups, f trackSelections) {}
            };
            // The listener is registered before c receives the media source.
            player.b_4.t0(eventListener);
            playerView.setPlayer(player);
            player.b_4.h0(playWhenReady);
            // The media source uses the track path parsed as a Uri and the shared
            // dataSourceFactory.
            c.f.b.a.m0.e mediaSource = new c.f.b.a.m0.e(Uri.parse(inputFilePath), dataSourceFactory, new c_2(), null, null);
            player.c(mediaSource,true,true);
            MediaExtractor extractor = new MediaExtractor();
            try {
                extractor.setDataSource(inputFilePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
            extractor.release();
        }

        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel goes through onBackPressed, so the player is released there.
                onBackPressed();
            }
        });
        cutNowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(player!=null){
                    // Called before the dialog opens, the same call onPause makes.
                    player.b_4.h0(false);
                }
                final Dialog dialog = new Dialog(ReverseAudioActivity.this,R.style.NewDialog);
                AppUtils.setupDialog(dialog,R.layout.dialog_enter_file_name,false,WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);
                final TextView okText = dialog.findViewById(R.id.ok_text);
                final TextView errorMessageText = dialog.findViewById(R.id.error_message_text);
                final CustomEditText filenameEdit = dialog.findViewById(R.id.filename_edittext);
                final ImageView cancelImage = dialog.findViewById(R.id.cancel_image);
                final ImageView convertImage = dialog.findViewById(R.id.convert_image);
                // dialogIcon lets each screen built on this one show its own icon.
                convertImage.setImageResource(dialogIcon);
                cancelImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                // The name is prefilled from the track's title through generateFileName.
                filenameEdit.setText(AppUtils.generateFileName(ListMusicActivity.audioList.get(songPosition).title));
                okText.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onClick(View view) {
                        String fileName= filenameEdit.getText().toString();
                        // Only an empty string is rejected; a name of a single space passes and is
                        // sent on.
                        if(fileName.isEmpty()){
                            errorMessageText.setVisibility(View.VISIBLE);
                            AppUtils.showError(filenameEdit, errorMessageText);
                        }else {
                            dialog.dismiss();
                            progressIntent = new Intent(ReverseAudioActivity.this,ShowAudioProgressActivity.class);
                            progressIntent.putExtra("from_where",fromWhere);
                            progressIntent.putExtra("file_name",fileName);
                            // Path and duration are read again from the list entry at
                            // songPosition, the same entry inputFilePath came from.
                            progressIntent.putExtra("input_file_path",ListMusicActivity.audioList.get(songPosition).path);
                            progressIntent.putExtra("song_duration",ListMusicActivity.audioList.get(songPosition).duration);
                            // Going through startJob lets a subclass add options or run the job
                            // itself instead of starting the activity.
                            startJob(progressIntent);
                        }
                    }
                });

                dialog.show();
            }
        });
        loadAd();
    }

    private void loadAd() {
        bannerAdContainer = findViewById(R.id.ad_view_container);

        // the container width is only known after layout
        bannerAdContainer.post(new Runnable() {
            @Override
            public void run() {
                loadBannerAd(ReverseAudioActivity.this);

            }
        });
    }

    /**
     * Builds a fresh ad view each time, clearing the container first so only one ad view is
     * attached.
     */
    public static void loadBannerAd(ReverseAudioActivity activity) {
        activity.adView = new g(activity);

        activity.adView.setAdUnitId(activity.getString(R.string.BannerAd));
        activity.bannerAdContainer.removeAllViews();
        activity.bannerAdContainer.addView(activity.adView);

        DisplayMetrics displayMetrics = AppUtils.getDisplayMetrics(activity.getWindowManager().getDefaultDisplay());
        float density = displayMetrics.density;
        float adWidthPixels = activity.bannerAdContainer.getWidth();
        // Falls back to the screen width when the container reports 0; for example, 1080 px at
        // density 3.0 gives 1080 / 3.0 = 360 dp for the ad size.
        if (adWidthPixels == 0) {
            adWidthPixels = displayMetrics.widthPixels;
        }
        c.f.b.b.a.e adSize = c.f.b.b.a.e.a(activity, (int) (adWidthPixels / density));
        c.f.b.b.a.d.a_2 builder = AppUtils.createAdRequestBuilder(activity.adView, adSize);

        builder.a.d.add("B3EEABB8EE11C2BE770B684D95219ECB");

        c.f.b.b.a.d adRequest = builder.b();
        activity.adView.b(adRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.song_list_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The checks are independent ifs, and every path ends in the super call below.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        if (id == R.id.action_share) {
            // The share text is the share string resource followed by a fixed store-page link,
            // sent as plain text.
            String shareTitle = getResources().getString(R.string.share_string) +
                    "https://play.google.com/store/apps/details?id=com.example.mediatool";
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareTitle);
            startActivity(sendIntent);
        }
        if (id == R.id.action_moreapp) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                // The catch handles devices with no app able to open the link, showing a toast
                // instead of crashing.
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }
        if (id == R.id.action_rate) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.mediatool");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // adView is null until the posted ad runnable has run.
        if (adView != null) {
            adView.d();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.a();
        }
        // However the screen ends, its player and the audio focus go with it; back may have
        // released the player already.
        if (player != null) {
            // Runs only if back has not already released the player; clearing the field keeps the
            // focus listener from calling into it.
            player.a();
            player = null;
        }
        // Focus is abandoned whether or not the player was released earlier.
        audioManager.abandonAudioFocus(audioFocusListener);
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        if (player != null) {
            // o0's result is saved in playWhenReady, then a is called and the field cleared so
            // onDestroy and the focus listener skip the player.
            this.playWhenReady = this.player.o0();
            this.player.a();
            this.player = null;
        }
        super.onBackPressed();
    }

    /**
     * Keeps the activity passed in, which is the enclosing one because the field initializer
     * passes this.
     */
    public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener
    {
        public final ReverseAudioActivity activity;

        public AudioFocusListener(ReverseAudioActivity activity){
            this.activity =activity;
        }

        @Override
        public void onAudioFocusChange(int focusChange) {

            switch (focusChange)
            {
                // Only the two loss cases act; ducking and regained focus match no case, so
                // nothing here calls h0(true) again when focus returns.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS:
                    // The player is null after onBackPressed, but the listener stays registered
                    // with AudioManager until onDestroy, so callbacks can still arrive.
                    if(activity.player!=null){
                        activity.player.b_4.h0(false);
                        activity.playWhenReady = false;
                    }
                    break;
            }

        }
    };
}
