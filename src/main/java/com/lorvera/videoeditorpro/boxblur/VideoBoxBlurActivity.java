/*
 * Lets the user mark a rectangle on a frame of the selected video and pick blur type 1 or 2, then
 * passes that rectangle, the type and an output name to ShowProgressActivity. onCreate shows a
 * frame from MediaMetadataRetriever in the CropImageView. When the retriever returns none, it
 * extracts a frame with ffmpeg and loads it from the warning callback. Two buttons switch
 * selectedBlurType together with their highlighted backgrounds, and the done button's dialog reads
 * the crop only when OK is pressed. The g view built by loadBannerAd from a posted runnable
 * receives the pause, resume and destroy calls once it exists.
 */
package com.lorvera.videoeditorpro.boxblur;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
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

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import c.f.b.b.a.d;
import c.f.b.b.a.e;
import c.f.b.b.a.g;
import app.text.format.helper.StringHelper;
import app.video.album.VideoList;
import app.shell.FfmpegCallback;
import app.shell.FfmpegRunner;
import app.shell.error.FfmpegException;
import app.video.task.util.AppUtils;

import com.lorvera.videoeditorpro.CustomEditText;
import com.lorvera.videoeditorpro.R;
import com.lorvera.videoeditorpro.ShowProgressActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;

public class VideoBoxBlurActivity extends AppCompatActivity {

    public Bundle extras;
    public FrameLayout adContainer;
    public FfmpegRunner ffmpegRunner;
    public Intent progressIntent;
    public CropImageView cropImageView;
    public RelativeLayout cancelLayout;
    public RelativeLayout doneLayout;
    /**
     * Stays null until the posted runnable runs loadBannerAd, so the lifecycle callbacks test it
     * before use.
     */
    public g adView;

    /**
     * Index into VideoList.videos; left at 0 when the intent has no extras.
     */
    public int position;
    /**
     * Read once in onCreate and used both as the ffmpeg input for the fallback frame and as the
     * input_file_path extra.
     */
    public String videoPath;
    public Toolbar toolbar;
    /**
     * Holds 1 or 2, set by the two buttons in onCreate and sent as selected_type_blur; it starts
     * at 1, matching the background shown on first display.
     */
    public int selectedBlurType = 1;

    /**
     * Replaces the container's contents with a new g view and builds its request from the
     * container width in dp; it is called only from the runnable posted at the end of onCreate.
     */
    public static void loadBannerAd(VideoBoxBlurActivity videoBoxBlurActivity) {
        videoBoxBlurActivity.adView = new g(videoBoxBlurActivity);
        videoBoxBlurActivity.adView.setAdUnitId(videoBoxBlurActivity.getString(R.string.BannerAd));
        videoBoxBlurActivity.adContainer.removeAllViews();
        videoBoxBlurActivity.adContainer.addView(videoBoxBlurActivity.adView);
        DisplayMetrics displayMetrics = AppUtils.getDisplayMetrics(videoBoxBlurActivity.getWindowManager().getDefaultDisplay());
        float adWidthPixels = videoBoxBlurActivity.adContainer.getWidth();
        // A 0 width means no layout pass yet, so the display width is used instead: for example,
        // 720 px at density 2.0 gives 360 dp.
        if (adWidthPixels == 0) {
            adWidthPixels = displayMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / displayMetrics.density);
        e adSize = e.a(videoBoxBlurActivity, adWidth);
        d.a_2 adRequestBuilder = AppUtils.createAdRequestBuilder(videoBoxBlurActivity.adView, adSize);
        // Registers the test device for banner requests
        adRequestBuilder.a.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        d adRequest = adRequestBuilder.b();
        videoBoxBlurActivity.adView.b(adRequest);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_boxblur_video);

        extras = getIntent().getExtras();
        if (extras != null) {
            position = extras.getInt("position");
        }
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // The up arrow enabled here reaches onOptionsItemSelected as android.R.id.home.
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setDisplayShowTitleEnabled(false);
        ffmpegRunner = FfmpegRunner.getInstance(this);
        // Loaded before the fallback frame extraction below may call execute.
        FfmpegRunner.getInstance(this).load();
        videoPath = VideoList.videos.get(position).path;
        cropImageView = findViewById(R.id.crop_image);
        ImageView insideBlur = findViewById(R.id.insideblur);
        ImageView outsideBlur = findViewById(R.id.outsideblur);
        final RelativeLayout insideBlurBackground = findViewById(R.id.insideblur_background);
        // Shown from the start so the highlight agrees with selectedBlurType's initial value of 1.
        insideBlurBackground.setVisibility(View.VISIBLE);
        final RelativeLayout outsideBlurBackground = findViewById(R.id.outsideblur_background);
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(videoPath);
        // Without a time argument, the retriever chooses a representative frame; null here sends
        // control to the ffmpeg fallback.
        Bitmap frameAtTime = mediaMetadataRetriever.getFrameAtTime();
        try {
            // Released right after the single frame is taken; the catch is there because release
            // declares IOException.
            mediaMetadataRetriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (frameAtTime != null) {
            cropImageView.setImageBitmap(frameAtTime);
        } else {
            // No frame from the retriever: extract one at 3 seconds with ffmpeg instead
            final File file = new File(AppUtils.tempDirectory);
            if (!file.exists()) {
                file.mkdirs();
            }
            // The generated name is kept in one StringBuilder, so the decode in onWarning reads
            // the same path that ffmpeg wrote.
            final StringBuilder stringBuilder = StringHelper.joinToBuilder("video_image", ".jpg");
            // -y overwrites an earlier extraction with the same name, -ss 00:00:03 after -i seeks
            // to the 3-second mark of the decoded stream, and -vframes 1 stops after one image.
            String[] command = {"-y", "-i", videoPath, "-ss", "00:00:03", "-vframes", "1", "-preset", "ultrafast", new File(file, stringBuilder.toString()).getAbsolutePath()};
            try {
                // Only onWarning acts. On failure the crop view stays empty, but the user can
                // still open the name dialog; when ffmpeg cannot start, the user is told.
                ffmpegRunner.execute(command, new FfmpegCallback() {
                    @Override
                    public void onError(String str) {
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onOutput(String str) {
                    }

                    @Override
                    public void onWarning(String str) {
                        // decodeFile returns null when the file is missing or not an image, and
                        // that null is then handed to the view.
                        cropImageView.setImageBitmap(BitmapFactory.decodeFile(new File(file, stringBuilder.toString()).getAbsolutePath(), new BitmapFactory.Options()));
                    }

                    @Override
                    public void onDone() {
                    }
                });
            } catch (FfmpegException e) {
                e.printStackTrace();
                AppUtils.showMessage(this, getString(R.string.fail_message));
            } catch (UnsatisfiedLinkError e) {
                // UnsatisfiedLinkError is an Error rather than an Exception, so it needs this
                // separate catch to reach the same message.
                e.printStackTrace();
                AppUtils.showMessage(this, getString(R.string.fail_message));
            }
        }
        insideBlur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                insideBlurBackground.setVisibility(View.VISIBLE);
                outsideBlurBackground.setVisibility(View.GONE);
                // Choosing the first button hides the other background and records type 1.
                selectedBlurType = 1;
            }
        });
        outsideBlur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                insideBlurBackground.setVisibility(View.GONE);
                outsideBlurBackground.setVisibility(View.VISIBLE);
                // This button mirrors the first one: the highlight moves here and type 2 is
                // recorded.
                selectedBlurType = 2;
            }
        });
        doneLayout = findViewById(R.id.done_layout);
        cancelLayout = findViewById(R.id.cancel_layout);
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes through onBackPressed, as the toolbar's up arrow does.
                onBackPressed();
            }
        });
        doneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(VideoBoxBlurActivity.this, R.style.NewDialog);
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
                ((ImageView) dialog.findViewById(R.id.convert_image)).setImageResource(R.drawable.ic_boxblur);
                // Pre-filled from the video's name via AppUtils.generateFileName.
                fileNameEdittext.setText(AppUtils.generateFileName(VideoList.videos.get(position).name));
                okText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SuppressLint("WrongConstant")
                    public void onClick(View view) {
                        String fileName = fileNameEdittext.getText().toString();
                        // An empty name keeps the dialog open with the error text shown.
                        if (fileName.isEmpty()) {
                            errorMessageText.setVisibility(View.VISIBLE);
                            AppUtils.showError(fileNameEdittext, errorMessageText);
                            return;
                        }
                        // Dismissed before the crop check, so when getCroppedImage returns null
                        // the tap ends with nothing started and no message.
                        dialog.dismiss();

                        if (cropImageView.getCroppedImage() != null) {
                            progressIntent = new Intent(getApplicationContext(), ShowProgressActivity.class);
                            progressIntent.putExtra("from_where", "video_box_blur");
                            progressIntent.putExtra("file_name", fileName);
                            progressIntent.putExtra("input_file_path", videoPath);
                            progressIntent.putExtra("video_duration", VideoList.videos.get(position).duration);
                            progressIntent.putExtra("selected_type_blur", selectedBlurType);
                            // Example: a crop rect with left 120 and top 40 that yields a 640x360
                            // bitmap sends output_height 360, output_width 640, left_point 120 and
                            // right_point 40; the right_point key carries the rect's top edge.
                            progressIntent.putExtra("output_height", cropImageView.getCroppedImage().getHeight());
                            progressIntent.putExtra("output_width", cropImageView.getCroppedImage().getWidth());
                            progressIntent.putExtra("left_point", cropImageView.getCropRect().left);
                            progressIntent.putExtra("right_point", cropImageView.getCropRect().top);
                            startActivity(progressIntent);
                        }
                    }
                });
                dialog.show();
            }
        });
        adContainer = findViewById(R.id.ad_view_container);
        // Posted so the call runs after onCreate returns, once the container usually has a width.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                loadBannerAd(VideoBoxBlurActivity.this);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The action_share, action_moreapp and action_rate items from this menu are handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.song_list_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            // Guarded because adView is set only after the posted runnable has run.
            adView.a();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // No return follows, so home also falls through the checks below before reaching
        // super.onOptionsItemSelected.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        if (id == R.id.action_share) {
            // The share_string resource with the store listing link appended, sent as plain text
            // through ACTION_SEND.
            String textToShare = getResources().getString(R.string.share_string) + "https://play.google.com/store/apps/details?id=com.example.videoeditor";
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, textToShare);
            startActivity(intent);
        } else if (id == R.id.action_moreapp) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
            try {
                // A missing ACTION_VIEW handler raises ActivityNotFoundException, and the user
                // sees a long toast instead.
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.action_rate) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.videoeditor");
            try {
                // Same fallback for the listing link.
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
            // Skipped if the activity pauses before the posted runnable has created adView.
            adView.c();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // super.onResume comes first here, whereas onPause and onDestroy reach adView before
        // calling super.
        super.onResume();
        if (adView != null) {
            adView.d();
        }
    }
}
