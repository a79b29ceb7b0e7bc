/*
 * Lets the user choose one video and one audio track, shows their details, previews the audio in a
 * dialog and then starts ShowProgressActivity with both paths and an output name. Choices arrive
 * in onActivityResult, which looks each path up in MediaStore and fills and reveals the matching
 * card; from then on the visibility of the two cards is the only record of what is selected. The
 * audio path, the player, the dialog views and the handler are static so that the static
 * startPlayback and updateProgress can reach them. showPlayDialog must assign the dialog views
 * before startPlayback runs, because the progress loop writes to them at once.
 */
package com.lorvera.videoeditorpro.replaceaudio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import c.f.b.b.a.e;
import c.f.b.b.a.g;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

import app.video.task.util.AppUtils;
import common.helper.app.player.DismissListener;
import common.helper.app.player.PlayPauseListener;
import common.helper.app.player.SeekListener;

import com.lorvera.videoeditorpro.CustomEditText;
import com.lorvera.videoeditorpro.R;
import com.lorvera.videoeditorpro.ShowProgressActivity;
import com.lorvera.videoeditorpro.StartActivity;
import com.lorvera.videoeditorpro.musicalbum.ListMusicActivity;
import com.lorvera.videoeditorpro.videoalbum.ListVideoActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

public class ReplaceAudioActivity extends AppCompatActivity {

    /**
     * Set from the picker results and read by the static startPlayback and by the replace step;
     * each keeps its last value even after its card is hidden.
     */
    public static String videoPath;
    public static String audioPath;
    public Toolbar toolbar;
    /**
     * Request codes that onActivityResult uses to tell a video pick (1) from a music pick (2).
     */
    public int videoRequestCode = 1;
    public int musicRequestCode = 2;
    public LinearLayout addVideoLayout;
    public LinearLayout addAudioLayout;
    public Intent progressIntent;
    public Bundle extras;

    public LinearLayout videoLayout;
    public ImageView videoImagePreview;
    public TextView videoFileNameText;
    public TextView videoDurationText;
    public TextView videoSizeText;
    public TextView videoFormatText;

    public LinearLayout cancelVideoLayout;
    public ImageLoader imageLoader;
    /**
     * Video length in milliseconds as read from MediaStore, passed unchanged to the progress
     * screen.
     */
    public int videoDuration;

    public LinearLayout audioLayout;
    public ImageView musicImagePreview;
    public TextView musicFileNameText;
    public TextView musicDurationText;
    public TextView musicSizeText;
    public TextView musicFormatText;
    public LinearLayout cancelMusicLayout;

    /**
     * Static so that the static updateProgress can write to them; they are reassigned each time
     * showPlayDialog builds a new dialog.
     */
    public static Dialog playDialog;
    public static TextView startTimeText;
    public static TextView endTimeText;
    public static ImageView playPauseImage;
    public static SeekBar playerSeekBar;
    public static MediaPlayer mediaPlayer;
    /**
     * Real screen size in pixels; dialog sizes are scaled from a 1080 by 1920 reference layout
     * against these values.
     */
    public static int screenWidth;
    public static int screenHeight;

    public RelativeLayout replaceAudioLayout;
    public RelativeLayout cancelLayout;
    /**
     * Base content URI to which an album id is appended to address that album's art.
     */
    public static final Uri albumArtUri = Uri.parse("content://media/external/audio/albumart");


    /**
     * Stays null until the call posted at the end of onCreate runs loadBannerAd, so every use
     * checks for null first.
     */
    public g adView;
    public FrameLayout adViewContainer;


    /**
     * One shared runnable, so removing it by reference stops the loop no matter which playback
     * started it.
     */
    public static Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };
    public static Handler handler = new Handler();

    /**
     * Reads duration and position from the shared player, writes them to the dialog's two labels
     * and moves the seek bar, whose max is the duration in milliseconds. Position 125,400 ms gives
     * 2 whole minutes and 125 − 120 = 5 seconds, shown as "02:05"; minutes are not wrapped at 60,
     * so 3,900,000 ms shows as "65:00".
     */
    public static void updateProgress() {
        long totalDuration = mediaPlayer.getDuration();
        long currentDuration = mediaPlayer.getCurrentPosition();
        String endTime = String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(totalDuration),
                TimeUnit.MILLISECONDS.toSeconds(totalDuration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(totalDuration)));
        startTimeText.setText(String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(currentDuration),
                TimeUnit.MILLISECONDS.toSeconds(currentDuration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentDuration))));
        endTimeText.setText(endTime);
        playerSeekBar.setProgress(mediaPlayer.getCurrentPosition());
        // This reschedules itself every 10 ms through the shared static handler. The loop runs
        // until startPlayback, the dialog's cancel or the screen's end removes progressRunnable,
        // so each new playback begins a single fresh loop.
        handler.postDelayed(progressRunnable, 10);
    }

    /**
     * Wires every control; nothing is selected at start, so the cards' layout state decides what
     * the replace button reports.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace_audio_in_video);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        // Stored once per creation and used by showPlayDialog for all of its scaling.
        screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        screenHeight = this.getResources().getDisplayMetrics().heightPixels;
        // A new player for each creation replaces the static one; startPlayback resets it before
        // each use and onDestroy releases it.
        mediaPlayer = new MediaPlayer();

        addVideoLayout = (LinearLayout) findViewById(R.id.AddVideo);
        addAudioLayout = (LinearLayout) findViewById(R.id.AddAudio);

        videoLayout = (LinearLayout) findViewById(R.id.videolayout);
        videoImagePreview = (ImageView) findViewById(R.id.video_image_preview);
        videoFileNameText = (TextView) findViewById(R.id.video_file_name);
        videoDurationText = (TextView) findViewById(R.id.video_duration);
        videoSizeText = (TextView) findViewById(R.id.video_size);
        videoFormatText = (TextView) findViewById(R.id.video_formate_text);

        cancelVideoLayout = (LinearLayout) findViewById(R.id.cancel_video_layout);

        audioLayout = (LinearLayout) findViewById(R.id.audiolayout);
        musicImagePreview = (ImageView) findViewById(R.id.music_image_preview);
        musicFileNameText = (TextView) findViewById(R.id.music_file_name);
        musicDurationText = (TextView) findViewById(R.id.music_duration);
        musicSizeText = (TextView) findViewById(R.id.music_size);
        musicFormatText = (TextView) findViewById(R.id.music_formate_text);

        cancelMusicLayout = (LinearLayout) findViewById(R.id.cancel_music_layout);

        replaceAudioLayout = (RelativeLayout) findViewById(R.id.replace_audio);
        cancelLayout = (RelativeLayout) findViewById(R.id.cancel_layout);
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The picker is told through "video_key" which screen asked, and its result comes back to
        // onActivityResult under videoRequestCode.
        addVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent videointent = new Intent(ReplaceAudioActivity.this, ListVideoActivity.class);
                videointent.putExtra("video_key", "replace_audio");
                startActivityForResult(videointent, videoRequestCode);
            }
        });
        // Same pattern as the video picker, keyed by "song_key" and answered under
        // musicRequestCode.
        addAudioLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent musicintent = new Intent(ReplaceAudioActivity.this, ListMusicActivity.class);
                musicintent.putExtra("song_key", "replace_audio");
                startActivityForResult(musicintent, musicRequestCode);
            }
        });

        // Removing a choice only hides its card; the stored path stays, but the replace button
        // treats a hidden card as no selection.
        cancelVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoLayout.setVisibility(View.GONE);
            }
        });
        cancelMusicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                audioLayout.setVisibility(View.GONE);
            }
        });


        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent playIntent = new Intent(Intent.ACTION_VIEW);
                playIntent.setDataAndType(Uri.parse(videoPath), "video/*");
                startActivity(playIntent);
            }
        });

        // Tapping the audio card opens the preview dialog, which plays audioPath.
        audioLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPlayDialog();
            }
        });

        // Both cards must be visible before the output-name dialog opens; the video check comes
        // first, so when both are missing only the video message shows.
        replaceAudioLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (videoLayout.getVisibility() == View.VISIBLE && audioLayout.getVisibility() == View.VISIBLE) {
                    final Dialog saveVideoDialog = new Dialog(ReplaceAudioActivity.this, R.style.NewDialog);
                    AppUtils.setupDialog(saveVideoDialog, R.layout.dialog_enter_file_name, false, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

                    final CustomEditText fileNameEdit = (CustomEditText) saveVideoDialog.findViewById(R.id.filename_edittext);
                    final TextView errorText=(TextView)saveVideoDialog.findViewById(R.id.error_message_text);
                    TextView okText = (TextView) saveVideoDialog.findViewById(R.id.ok_text);
                    ImageView cancelImage=(ImageView)saveVideoDialog.findViewById(R.id.cancel_image);
                    ImageView convertImage= (ImageView)saveVideoDialog.findViewById(R.id.convert_image);
                    convertImage.setImageResource(R.drawable.ic_audiovideomixer);

                    cancelImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            saveVideoDialog.dismiss();
                        }
                    });

                    // The suggested output name starts from the video's MediaStore title, passed
                    // through AppUtils.generateFileName.
                    String outputFileName = videoFileNameText.getText() + "";
                    outputFileName = AppUtils.generateFileName(outputFileName);
                    fileNameEdit.setText(outputFileName);

                    okText.setOnClickListener(new View.OnClickListener() {
                        @SuppressLint("WrongConstant")
                        @Override
                        public void onClick(View view) {
                            // The name is re-read from the field on each press, so the user's
                            // edits win; an empty name keeps the dialog open and shows the error
                            // text.
                            String outputFileName = fileNameEdit.getText().toString();
                            if (outputFileName.isEmpty()) {
                                errorText.setVisibility(View.VISIBLE);
                                AppUtils.showError(fileNameEdit, errorText);
                            } else {
                                saveVideoDialog.dismiss();
                                // The progress screen gets everything it needs through extras: the
                                // "replace_audio" origin tag, the name, both input paths and the
                                // video length in milliseconds.
                                progressIntent = new Intent(ReplaceAudioActivity.this, ShowProgressActivity.class);
                                progressIntent.putExtra("from_where", "replace_audio");
                                progressIntent.putExtra("file_name", outputFileName);
                                progressIntent.putExtra("video_input_file_path", videoPath);
                                progressIntent.putExtra("audio_input_file_path", audioPath);
                                progressIntent.putExtra("video_duration",videoDuration);
                                startActivity(progressIntent);

                            }
                        }
                    });
                    saveVideoDialog.show();

                } else if (videoLayout.getVisibility() == View.GONE) {
                    AppUtils.showMessage(ReplaceAudioActivity.this, getResources().getString(R.string.no_video_selected));
                } else if (audioLayout.getVisibility() == View.GONE) {
                    AppUtils.showMessage(ReplaceAudioActivity.this, getResources().getString(R.string.no_audio_selected));

                }
            }
        });
        // Posting defers loadBannerAd until the container's message queue runs, when it may
        // already have a measured width; loadBannerAd falls back to the display width when it does
        // not.
        adViewContainer = findViewById(R.id.ad_view_container);
        adViewContainer.post(new Runnable() {
            @Override
            public void run() {
                loadBannerAd(ReplaceAudioActivity.this);
            }
        });



    }


    /**
     * Each branch needs RESULT_OK and non-null data; a cancelled pick leaves the current card and
     * path untouched.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == videoRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            // With no extras the earlier videoPath stays and is looked up again.
            extras = data.getExtras();
            if (extras != null) {
                videoPath = extras.getString("videopath");
            }
            String[] proj = new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.RESOLUTION};
            // The path is wrapped in % wildcards for LIKE, so any row whose DATA contains it
            // matches; sorting by _ID descending puts the newest such row first, and only that
            // first row is used.
            String selection = MediaStore.Video.Media.DATA + " like?";
            String[] selectionArgs = new String[]{"%" + videoPath + "%"};
            String sortOrder = MediaStore.Video.Media._ID + " DESC";
            Cursor cur = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, selection, selectionArgs, sortOrder);
            // When no row matches, nothing changes on screen and the card keeps its previous
            // state.
            if (cur.getCount() > 0) {
                cur.moveToFirst();
                videoLayout.setVisibility(View.VISIBLE);
                // The image loader singleton gets its configuration here, on every video pick,
                // before its first display call.
                ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(this);
                configBuilder.memoryCache(new WeakMemoryCache());
                DisplayImageOptions.Builder defaultOptionsBuilder = new DisplayImageOptions.Builder();
                defaultOptionsBuilder.cacheInMemory(true);
                defaultOptionsBuilder.cacheOnDisk(true);
                defaultOptionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
                defaultOptionsBuilder.displayer(new FadeInBitmapDisplayer(400));
                configBuilder.defaultDisplayImageOptions(defaultOptionsBuilder.build());
                ImageLoaderConfiguration config = configBuilder.build();
                imageLoader = ImageLoader.getInstance();
                imageLoader.init(config);
                // Per-request options: black while loading after a 100 ms delay, the view cleared
                // first, then the bitmap scaled exactly to the view.
                DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
                options.showImageForEmptyUri(0);
                options.cacheInMemory(true);
                options.showImageOnLoading(R.color.black);
                options.cacheOnDisk(true);
                options.resetViewBeforeLoading(true);
                options.imageScaleType(ImageScaleType.EXACTLY);
                options.bitmapConfig(Bitmap.Config.ARGB_8888);
                options.delayBeforeLoading(100);
                // Every decoded thumbnail is resized to 100 by 100 pixels without filtering before
                // it is shown.
                options.postProcessor(new BitmapProcessor() {
                    @Override
                    public Bitmap process(Bitmap bmp) {
                        return Bitmap.createScaledBitmap(bmp, 100, 100, false);
                    }
                });
                options.displayer(new SimpleBitmapDisplayer());
                // The thumbnail address is the video collection URI with the row's _ID (column 0)
                // appended.
                imageLoader.displayImage(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "" + cur.getString(0)).toString(), videoImagePreview, options.build());
                videoFileNameText.setText(cur.getString(2));
                // Column 4 is duration in milliseconds; the long format is chosen only when whole
                // hours are non-zero. For 3,725,000 ms: 3725 s gives 1 hour, (3725 % 3600) / 60 =
                // 2 minutes and 125 % 60 = 5 seconds.
                videoDurationText.setText(String.format(getResources().getString(Long.parseLong(String.valueOf(cur.getInt(4))) / 1000 / 3600 == 0 ? R.string.durationformatshort : R.string.durationformatlong), Long.parseLong(String.valueOf(cur.getInt(4))) / 1000 / 3600, (Long.parseLong(String.valueOf(cur.getInt(4))) / 1000 % 3600) / 60, (Long.parseLong(String.valueOf(cur.getInt(4))) / 1000 % 3600) % 60));
                videoDuration = cur.getInt(4);
                // Column 3 is the stored size in bytes, parsed from its string form.
                long fileSize = Long.parseLong(cur.getString(3));
                String sizeText;
                // Zero or negative sizes show "0" directly, since the logarithm below is undefined
                // for them.
                if (fileSize <= 0) {
                    sizeText = "0";
                } else {
                    String[] units = {"B", "KB", "MB", "GB", "TB"};
                    // digitGroups is the whole number of 1024 steps in the size, which picks the
                    // unit. For 5,242,880 bytes, log base 1024 is about 2.23, so 2 is chosen, and
                    // 5,242,880 / 1024² = 5 shows as "5 MB".
                    int digitGroups = (int) (Math.log10(fileSize) / Math.log10(1024.0));
                    sizeText = new DecimalFormat("#,##0.#").format(fileSize / Math.pow(1024.0, digitGroups)) + " " + units[digitGroups];
                }
                videoSizeText.setText(sizeText);
                // The format is the text after the last dot of the DATA path; a path with no dot
                // yields the whole path.
                videoFormatText.setText(cur.getString(1) != null ? cur.getString(1).substring(cur.getString(1).lastIndexOf(".") + 1, cur.getString(1).length()) : "");
            }
            cur.close();
        } else if (requestCode == musicRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            extras = data.getExtras();
            if (extras != null) {
                audioPath = extras.getString("musicpath");
            }
            // Column indexes used below: 0 _ID, 1 TITLE, 4 DURATION, 7 ALBUM_ID, 8 DATA.
            String[] proj = new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.TRACK, MediaStore.Audio.Media.ARTIST_ID, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.YEAR, MediaStore.Audio.Media.COMPOSER};
            String selection = MediaStore.Audio.Media.DATA + " like?";
            String[] selectionArgs = new String[]{"%" + audioPath + "%"};
            String sortOrder = MediaStore.Audio.Media._ID + " DESC";
            Cursor cur = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, proj, selection, selectionArgs, sortOrder);
            if (cur.getCount() > 0) {
                cur.moveToFirst();
                audioLayout.setVisibility(View.VISIBLE);
                RequestManager mRequestManager = Glide.with(ReplaceAudioActivity.this);
                // Track id and album id choose which album art address is loaded into the card.
                Long _id = cur.getLong(0);
                Long _albumid = cur.getLong(7);
                {
                    Uri uri;
                    Long album_id = _albumid;
                    // A non-negative album id is appended to the album art content URI; otherwise
                    // the track's own album art address is used. The music thumbnail is the
                    // placeholder while loading.
                    if (album_id >= 0) {
                        uri = ContentUris.withAppendedId(albumArtUri, album_id);
                    } else {
                        StringBuilder trackAlbumArt = new StringBuilder().append("content://media/external/audio/media/").append(_id).append("/albumart");
                        uri = Uri.parse(trackAlbumArt.toString());
                    }
                    ((RequestBuilder) ((RequestBuilder) mRequestManager.load(uri).placeholder(R.drawable.album_music_thumb)).centerCrop()).into(musicImagePreview);
                }
                musicFileNameText.setText(cur.getString(1));
                // Duration arrives in milliseconds and is passed in whole seconds, truncated.
                musicDurationText.setText(AppUtils.formatDuration(ReplaceAudioActivity.this, cur.getInt(4)/1000));
                // The size comes from the file on disk, not from MediaStore; File.length gives 0
                // for a missing file, which shows as "0 B".
                float size = new File(cur.getString(8)).length();
                // Rounds to whole units: 3,500,000 bytes shows as "3 MB". Sizes of 1024 bytes or
                // less are shown in bytes.
                if (size > 1024.00 && size < 1048576.00) {
                    musicSizeText.setText((Math.round((size / 1024.0f)) + " KB"));
                } else if (size >= 1048576) {
                    musicSizeText.setText((Math.round((size / 1048576.0f)) + " MB"));
                } else {
                    musicSizeText.setText((Math.round(size) + " B"));
                }
                // The extension is taken from the same DATA path.
                musicFormatText.setText(ShowProgressActivity.getFileExtension(cur.getString(8)));
            }
            cur.close();

        }
    }



    /**
     * Builds a new dialog on each call, so the static views always point at the latest one.
     * startPlayback runs before the dialog is shown; any exception during setup, including the
     * IllegalStateException from startPlayback, ends in the failure message.
     */
    public void showPlayDialog() {
        try {
            playDialog = new Dialog(this);
            playDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            playDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            playDialog.setContentView(R.layout.dialog_play);
            RelativeLayout layout = (RelativeLayout) playDialog.findViewById(R.id.mainlay);
            GradientDrawable gd = (GradientDrawable) layout.getBackground().getCurrent();
            // The radius is computed in integer arithmetic before becoming a float: at 720 px
            // wide, 14400 / 1080 gives 13, not 13.33.
            float RAD = (20 * screenWidth) / 1080;
            gd.setCornerRadii(new float[]{RAD, RAD, RAD, RAD, RAD, RAD, RAD, RAD});

            startTimeText = (TextView) playDialog.findViewById(R.id.start_time);
            endTimeText = (TextView) playDialog.findViewById(R.id.end_time);

            playPauseImage = (ImageView) playDialog.findViewById(R.id.play_pause);
            playerSeekBar = (SeekBar) playDialog.findViewById(R.id.player_seek);

            startPlayback(playPauseImage);


            // The play button is 80 reference pixels square, scaled per axis, so at 720 by 1280 it
            // is 53 by 53.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(((80 * screenWidth) / 1080), ((80 * screenHeight) / 1920));
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            playPauseImage.setLayoutParams(layoutParams);

            // The seek thumb is scaled to a square whose side is the bitmap width times
            // screenWidth / 1080.
            Bitmap thumb = BitmapFactory.decodeResource(ReplaceAudioActivity.this.getResources(), R.drawable.thumb2);
            int width = (thumb.getWidth() * screenWidth) / 1080;
            Drawable drawable = new BitmapDrawable(ReplaceAudioActivity.this.getResources(), Bitmap.createScaledBitmap(thumb, width, width, true));
            playerSeekBar.setThumb(drawable);

            RelativeLayout.LayoutParams prmss = new RelativeLayout.LayoutParams((282*screenWidth)/1080, (85 * screenHeight) / 1920);
            prmss.addRule(RelativeLayout.CENTER_IN_PARENT);

            // Listeners are attached before performClick, so the synthetic click reaches the
            // PlayPauseListener just set.
            playPauseImage.setOnClickListener(new PlayPauseListener(this));
            playerSeekBar.setOnSeekBarChangeListener(new SeekListener(this));
            playPauseImage.performClick();
            playDialog.setOnCancelListener(new DismissListener(this));
            playDialog.show();
        } catch (Exception e) {
            e.toString();
            AppUtils.showMessage(this, getString(R.string.fail_message));
        }
    }
    /**
     * Must run after showPlayDialog has assigned playerSeekBar and the time labels, because it
     * sets the seek bar's max and starts the progress loop at once.
     */
    public static void startPlayback(final ImageView imageView) {
        // reset returns the player to its idle state so setDataSource can be called again, and
        // removing the runnable keeps a second progress loop from starting alongside the old one.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            handler.removeCallbacks(progressRunnable);
        }
        try {
            // prepare is synchronous, so the duration read below is available as soon as it
            // returns.
            mediaPlayer.setDataSource(audioPath);
            mediaPlayer.prepare();
            mediaPlayer.setVolume(1.0f, 1.0f);
            // On completion only the icon returns to the play image; the progress loop keeps
            // running.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    imageView.setImageResource(R.drawable.play5);

                }
            });
            // The max is the duration in milliseconds, matching the positions updateProgress
            // writes.
            playerSeekBar.setMax(mediaPlayer.getDuration());
            // The first call both draws the labels and schedules the 10 ms loop.
            updateProgress();
        } catch (Exception e) {
            e.printStackTrace();
            // The dialog is not shown for audio that cannot be played.
            throw new IllegalStateException(e);
        }
    }


    /**
     * Returning true shows the inflated menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.song_list_menu, menu);
        return true;
    }


    /**
     * Each handled item starts its own intent, and the call still ends in the superclass for every
     * item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Returns to StartActivity at fragment position 0; CLEAR_TOP drops the screens above an
        // existing StartActivity, and this screen finishes.
        if (id == android.R.id.home) {
            Intent home = new Intent(ReplaceAudioActivity.this, StartActivity.class);
            home.putExtra("fragment_postion", 0);
            home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(home);
            ReplaceAudioActivity.this.finish();
        }
        // Shares a plain-text message through ACTION_SEND.
        if (id == R.id.action_share) {
            String textToShare = getResources().getString(R.string.share_string) + "https://play.google.com/store/apps/details?id=com.example.videoeditor";
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, textToShare);
            startActivity(sendIntent);
        } else if (id == R.id.action_moreapp) {

            String url = "https://play.google.com/store/apps/developer?id=Example+Developer";
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // With no app to open the link, a toast is shown instead of letting the exception end
            // the screen.
            try {
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.action_rate) {
            String url = "https://play.google.com/store/apps/details?id=com.example.videoeditor";
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The player is released here, so after this screen ends the static player cannot be used
     * again until a new onCreate creates another.
     */
    @Override
    public void onDestroy() {
        // adView may still be null if the posted call never ran.
        if (adView != null) {
            adView.a();
        }
        // The play dialog's player and its progress loop end with the screen.
        handler.removeCallbacks(progressRunnable);
        mediaPlayer.release();

        super.onDestroy();
    }

    /**
     * The adView call runs after the superclass resumes the screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.d();
        }
    }

    /**
     * The adView call runs before the superclass pauses the screen, the reverse of the order in
     * onResume.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.c();
        }
        super.onPause();
    }
    /**
     * Static and given the activity explicitly; it builds a new g, sets its unit id from a string
     * resource and makes it the container's only child before sizing it.
     */
    public static void loadBannerAd(ReplaceAudioActivity activity) {
        activity.adView = new g(activity);
        activity.adView.setAdUnitId(activity.getString(R.string.BannerAd));
        activity.adViewContainer.removeAllViews();
        activity.adViewContainer.addView(activity.adView);
        // Density and display width come from the default display's metrics.
        DisplayMetrics displayMetrics = AppUtils.getDisplayMetrics(activity.getWindowManager().getDefaultDisplay());
        float density = displayMetrics.density;
        // A container that has not been laid out reports width 0, so the display width is used
        // instead.
        float adWidthPixels = activity.adViewContainer.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = displayMetrics.widthPixels;
        }
        // Pixels are turned into density-independent units: 1080 px at density 2.75 gives 392.
        int adWidth = (int) (adWidthPixels / density);
        e mAdSize = e.a(activity, adWidth);


        // AppUtils builds the request builder from the view and the computed size; the built
        // result is passed to adView.b.
        c.f.b.b.a.d.a_2 adRequestBuilder = AppUtils.createAdRequestBuilder(activity.adView, mAdSize);
        adRequestBuilder.a.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        c.f.b.b.a.d adRequest = adRequestBuilder.b();
        activity.adView.b(adRequest);
    }




}
