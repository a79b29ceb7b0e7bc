/*
 * Renders a blurred preview from the selected video's thumbnail with ffmpeg and, once the user
 * confirms an output name, hands the video to ShowProgressActivity. onCreate reads the list index
 * from the intent, writes a thumbnail JPEG to the temp directory, and runs an ffmpeg filter over
 * it into a second JPEG whose path goes to a ConvertListener. The done button opens a file-name
 * dialog, and its OK handler starts the progress screen. loadBannerAd builds the g view in
 * adContainer from a posted runnable, and the pause, resume and destroy callbacks call into it
 * only once that field is set.
 */
package com.lorvera.videoeditorpro.blur;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import c.f.b.b.a.d;
import c.f.b.b.a.e;
import c.f.b.b.a.g;
import app.video.album.VideoList;
import app.shell.FfmpegRunner;
import app.shell.error.FfmpegException;
import app.video.task.listeners.ConvertListener;
import app.video.task.util.AppUtils;

import com.lorvera.videoeditorpro.CustomEditText;
import com.lorvera.videoeditorpro.R;
import com.lorvera.videoeditorpro.ShowProgressActivity;

import java.io.File;
import java.io.FileOutputStream;

public class VideoBlurActivity extends AppCompatActivity {
    public Bundle extras;
    public FfmpegRunner ffmpegRunner;
    public FrameLayout adContainer;
    public Intent progressIntent;
    public RelativeLayout cancelLayout;
    public RelativeLayout doneLayout;
    public ImageView previewImage;
    /**
     * Null until the runnable posted at the end of onCreate has run loadBannerAd, which is why
     * every lifecycle callback below checks it first.
     */
    public g adView;

    /**
     * Index into VideoList.videos for the video being edited; it stays 0 when the intent has no
     * extras, so the first listed video is used then.
     */
    public int position;
    public Toolbar toolbar;

    /**
     * Creates a new g view with the id from R.string.BannerAd and puts it in adContainer in place
     * of anything already there. It builds the request from the container width in dp, and it is
     * static so the posted runnable can pass VideoBlurActivity.this.
     */
    public static void loadBannerAd(VideoBlurActivity videoBlurActivity) {
        videoBlurActivity.adView = new g(videoBlurActivity);
        videoBlurActivity.adView.setAdUnitId(videoBlurActivity.getString(R.string.BannerAd));
        videoBlurActivity.adContainer.removeAllViews();
        videoBlurActivity.adContainer.addView(videoBlurActivity.adView);
        DisplayMetrics displayMetrics = AppUtils.getDisplayMetrics(videoBlurActivity.getWindowManager().getDefaultDisplay());
        float adWidthPixels = videoBlurActivity.adContainer.getWidth();
        // getWidth is 0 until the container has been laid out, so the full display width is used
        // instead.
        if (adWidthPixels == 0) {
            adWidthPixels = displayMetrics.widthPixels;
        }
        // Pixels are divided by density, then truncated: 1080 px at density 2.625 gives 411.43, so
        // 411 is passed to e.a.
        int adWidth = (int) (adWidthPixels / displayMetrics.density);
        e adSize = e.a(videoBlurActivity, adWidth);
        d.a_2 adRequestBuilder = AppUtils.createAdRequestBuilder(videoBlurActivity.adView, adSize);
        // Registers the test device for banner requests
        adRequestBuilder.a.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        d adRequest = adRequestBuilder.b();
        videoBlurActivity.adView.b(adRequest);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_blur_video);
        extras = getIntent().getExtras();
        if (extras != null) {
            position = extras.getInt("position");
        }

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // The toolbar installed just above provides this action bar; its up arrow arrives in
        // onOptionsItemSelected as android.R.id.home.
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setDisplayShowTitleEnabled(false);
        ffmpegRunner = FfmpegRunner.getInstance(this);
        // The instance from getInstance is loaded here, before the preview command further down
        // calls execute on it.
        FfmpegRunner.getInstance(this).load();

        File file;
        String videoPath = VideoList.videos.get(position).path;
        previewImage = findViewById(R.id.preview_image);
        // createVideoThumbnail returns null when no frame can be read, and then the whole preview
        // step is skipped, leaving previewImage as the layout defines it.
        Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(VideoList.videos.get(position).path, MediaStore.Images.Thumbnails.MINI_KIND);
        if (thumbnail != null) {
            File tempDir = new File(AppUtils.tempDirectory);
            if (!tempDir.exists()) {
                tempDir.mkdirs();
            }
            File thumbFile = new File(tempDir, "thumb_temp.jpg");
            if (thumbFile.exists()) {
                thumbFile.delete();
            }
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(thumbFile);
                thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                file = thumbFile;
            } catch (Exception e) {
                e.printStackTrace();
                file = null;
            }
            if (file != null) {
                String blurVideo = file.getAbsolutePath();
                if (blurVideo != null) {
                    File outputDir = new File(AppUtils.tempDirectory);
                    if (!outputDir.exists()) {
                        outputDir.mkdirs();
                    }
                    // This file also has a fixed name, and it is deleted first because the command
                    // below does not pass -y to overwrite an existing output.
                    File previewFile = new File(outputDir, "thumb_temp_applied.jpg");
                    if (previewFile.exists()) {
                        previewFile.delete();
                    }
                    // Renders a preview of the thumbnail over a blurred, enlarged copy of itself
                    String[] blurCommand = {"-i", blurVideo, "-i", blurVideo,
                            "-lavfi", "[0:v]scale=1000:1000,boxblur=luma_radius=min(h\\,w)/20:luma_power=1:chroma_radius=min(cw\\,ch)/20:chroma_power=1[bg];[1:v]scale=700:700[fg];[bg][fg]overlay=(W-w)/2:(H-h)/2,setsar=1",
                            "-preset", "ultrafast", previewFile.getAbsolutePath(), "-hide_banner"};
                    // In the filter, input 0 is scaled to 1000x1000 and box-blurred with luma
                    // radius min(h,w)/20 = 50. Input 1 is scaled to 700x700 and overlaid at
                    // ((1000-700)/2, (1000-700)/2) = (150, 150), so it sits centred, and setsar=1
                    // sets square pixels. The escaped commas keep min(h,w) from being read as a
                    // filter separator.
                    try {
                        ffmpegRunner.execute(blurCommand, new ConvertListener(this, previewFile.getAbsolutePath()));
                    } catch (FfmpegException e) {
                        // Both failures are only logged, so the screen stays open without a
                        // rendered preview.
                        e.printStackTrace();
                    } catch (UnsatisfiedLinkError e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        doneLayout = findViewById(R.id.done_layout);
        cancelLayout = findViewById(R.id.cancel_layout);
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        doneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(VideoBlurActivity.this, R.style.NewDialog);
                AppUtils.setupDialog(dialog, R.layout.dialog_enter_file_name, false, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView okText = dialog.findViewById(R.id.ok_text);
                final TextView errorMessageText = dialog.findViewById(R.id.error_message_text);
                final CustomEditText fileNameEdittext = dialog.findViewById(R.id.filename_edittext);
                ((ImageView) dialog.findViewById(R.id.cancel_image)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                ((ImageView) dialog.findViewById(R.id.convert_image)).setImageResource(R.drawable.ic_blur_mirror);
                // Pre-fills the name from the source video's name, so OK works without typing.
                fileNameEdittext.setText(AppUtils.generateFileName(VideoList.videos.get(position).name));
                okText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SuppressLint({"WrongConstant"})
                    public void onClick(View view) {
                        String fileName = fileNameEdittext.getText().toString();
                        // An empty name shows the error text and returns with the dialog still
                        // open for another try.
                        if (fileName.isEmpty()) {
                            errorMessageText.setVisibility(View.VISIBLE);
                            AppUtils.showError(fileNameEdittext, errorMessageText);
                            return;
                        }
                        dialog.dismiss();
                        // The progress screen gets "video_blur" as from_where plus the name,
                        // source path and duration; nothing in this activity runs a command on the
                        // video itself.
                        progressIntent = new Intent(getApplicationContext(), ShowProgressActivity.class);
                        progressIntent.putExtra("from_where", "video_blur");
                        progressIntent.putExtra("file_name", fileName);
                        progressIntent.putExtra("input_file_path", VideoList.videos.get(position).path);
                        progressIntent.putExtra("video_duration", VideoList.videos.get(position).duration);
                        startActivity(progressIntent);
                    }
                });
                dialog.show();
            }
        });
        adContainer = findViewById(R.id.ad_view_container);
        // Posting defers the call until after onCreate returns, when the container has usually
        // been measured; loadBannerAd still falls back if the width is 0.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                loadBannerAd(VideoBlurActivity.this);
            }
        });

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
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // There is no return here, so the home case also passes through the checks below, matches
        // none, and ends in super.onOptionsItemSelected.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        if (id == R.id.action_share) {
            // Appends the store listing link to the share_string resource and offers it as plain
            // text to any app handling ACTION_SEND.
            String textToShare = getResources().getString(R.string.share_string) + "https://play.google.com/store/apps/details?id=com.example.videoeditor";
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, textToShare);
            startActivity(intent);
        } else if (id == R.id.action_moreapp) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
            try {
                // Opening the link needs an app that handles ACTION_VIEW; without one,
                // startActivity throws ActivityNotFoundException and a long toast is shown
                // instead.
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.action_rate) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.videoeditor");
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // Skipped if the activity is paused before the posted runnable has created adView.
            adView.c();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.d();
        }
    }
}
