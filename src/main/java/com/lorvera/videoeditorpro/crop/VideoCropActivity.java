/*
 * Shows one frame of the video picked by `position` in `VideoList.videos` inside a
 * `CropImageView`, asks for an output name, and hands the crop to `ShowProgressActivity`.
 * `onCreate` first asks `MediaMetadataRetriever` for a frame. When that returns null, it runs
 * `FfmpegRunner` to write one frame to a JPEG in the temp folder and loads that file from the
 * runner's warning callback. The Done button opens a name dialog. Its OK handler puts the source
 * path and duration, the cropped bitmap's size and the crop rectangle's left and top edges into
 * the intent extras. A banner is built in `adViewContainer` after layout, and `onPause`,
 * `onResume` and `onDestroy` forward to it once it exists.
 */
package com.lorvera.videoeditorpro.crop;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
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
import app.shell.FfmpegCallback;
import app.shell.FfmpegRunner;
import app.shell.error.FfmpegException;
import app.text.format.helper.StringHelper;
import app.video.task.util.AppUtils;

import com.lorvera.videoeditorpro.CustomEditText;
import com.lorvera.videoeditorpro.R;
import com.lorvera.videoeditorpro.ShowProgressActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;

public class VideoCropActivity extends AppCompatActivity {
    public Toolbar toolbar;
    /**
     * Index into `VideoList.videos`. It stays 0 when the intent has no extras, so the first video
     * is used.
     */
    public int position;
    public String videoPath;
    public Bundle intentExtras;
    public CropImageView cropImageView;
    public RelativeLayout cancelLayout, doneLayout;
    public FfmpegRunner ffmpeg;
    public Intent progressIntent;
    /**
     * Null until `loadBannerAd` runs from the posted runnable, which is why every lifecycle hook
     * checks it before use.
     */
    public g adView;
    public FrameLayout adViewContainer;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_video);
        intentExtras = getIntent().getExtras();
        if(intentExtras!=null){
            position = intentExtras.getInt("position");
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(false);
        // The runner is fetched and `load()` is called on it before the fallback below may execute
        // a command.
        ffmpeg = FfmpegRunner.getInstance(this);
        ffmpeg.getInstance(this).load();
        videoPath = VideoList.videos.get(position).path;
        cropImageView = (CropImageView) findViewById(R.id.crop_image);
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        // `setDataSource` takes a file path here, so `videoPath` must name a local file the
        // retriever can open.
        mediaMetadataRetriever.setDataSource(videoPath);
        // `getFrameAtTime()` with no time lets the retriever choose a frame and returns null when
        // none can be decoded; the else branch handles that case.
        Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime();
        // `release()` declares `IOException` on newer SDKs. The frame is already held, so a
        // failure here is only logged.
        try {
            mediaMetadataRetriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(bitmap!=null){
            cropImageView.setImageBitmap(bitmap);
        } else {
            // No frame from the retriever: extract one at 3s with ffmpeg instead
            final File dir = new File(AppUtils.tempDirectory);
            // `mkdirs` also creates missing parent folders; ffmpeg cannot write its output into a
            // folder that does not exist.
            if(!dir.exists()){
                dir.mkdirs();
            }
            final StringBuilder imageName = StringHelper.joinToBuilder("video_image", ".jpg");
          // `-y` overwrites an earlier file at the same path, `-ss` after `-i` seeks to the
          // three-second mark, and `-vframes 1` stops after a single frame, so the output is one
          // still image.
          String[] command = new String[]{"-y", "-i", videoPath, "-ss", "00:00:03", "-vframes", "1", "-preset", "ultrafast", new File(dir, imageName.toString()).getAbsolutePath()};
            try {
                ffmpeg.execute(command, new FfmpegCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(String message) {

                    }

                    @Override
                    public void onWarning(String message) {
                        // The image file is decoded and shown only from this callback. `onStart`,
                        // `onError`, `onOutput` and `onDone` leave the crop view unchanged.
                        cropImageView.setImageBitmap(BitmapFactory.decodeFile(new File(dir, imageName.toString()).getAbsolutePath(), new BitmapFactory.Options()));
                    }

                    @Override
                    public void onOutput(String message) {

                    }

                    @Override
                    public void onDone() {

                    }
                });
            } catch (FfmpegException e) {
                // If the command is rejected, the crop view stays empty and the shared failure
                // message is shown.
                e.printStackTrace();
                AppUtils.showMessage(this, getString(R.string.fail_message));
            }
        }
        doneLayout = (RelativeLayout) findViewById(R.id.done_layout);
        cancelLayout = (RelativeLayout) findViewById(R.id.cancel_layout);
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel goes through `onBackPressed`, which here only runs the default back
                // handling.
                onBackPressed();
            }
        });
        doneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new dialog. The views below are looked up in it after
                // `setupDialog` has given it the file-name layout.
                final Dialog dialog = new Dialog(VideoCropActivity.this, R.style.NewDialog);
                AppUtils.setupDialog(dialog, R.layout.dialog_enter_file_name, false, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                final TextView okText = (TextView) dialog.findViewById(R.id.ok_text);
                final TextView errorMessage = (TextView) dialog.findViewById(R.id.error_message_text);
                final CustomEditText text = (CustomEditText) dialog.findViewById(R.id.filename_edittext);
                ImageView cancelImage = (ImageView) dialog.findViewById(R.id.cancel_image);
                cancelImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                ImageView convertImage = (ImageView) dialog.findViewById(R.id.convert_image);
                convertImage.setImageResource(R.drawable.ic_videocrop);
                // The name field is prefilled with a name generated from the selected video's
                // name, so the user may accept it unchanged.
                text.setText(AppUtils.generateFileName(VideoList.videos.get(position).name));
                okText.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onClick(View view) {
                        String fileName = text.getText().toString();
                        // Only an empty string is refused; a name made of spaces passes and is
                        // sent on as typed.
                        if (fileName.isEmpty()) {
                            errorMessage.setVisibility(View.VISIBLE);
                            AppUtils.showError(text,errorMessage);
                        } else {
                            // The dialog closes first. If the crop view yields no cropped bitmap,
                            // nothing else happens and no message is shown.
                            dialog.dismiss();
                            if(cropImageView.getCroppedImage()!=null){
                                progressIntent = new Intent(getApplicationContext(), ShowProgressActivity.class);
                                progressIntent.putExtra("from_where", "video_crop");
                                progressIntent.putExtra("file_name", fileName);
                                progressIntent.putExtra("input_file_path", VideoList.videos.get(position).path);
                                progressIntent.putExtra("video_duration", VideoList.videos.get(position).duration);
                                // Output height and width come from the cropped bitmap.
                                // `left_point` and `right_point` carry the crop rectangle's left
                                // and top edges, cast to int, so a fractional edge such as 120.8
                                // is sent as 120.
                                progressIntent.putExtra("output_height",cropImageView.getCroppedImage().getHeight());
                                progressIntent.putExtra("output_width",cropImageView.getCroppedImage().getWidth());
                                progressIntent.putExtra("left_point",(int)cropImageView.getCropRect().left);
                                progressIntent.putExtra("right_point",(int)cropImageView.getCropRect().top);
                                startActivity(progressIntent);
                            }

                        }
                    }
                });
                dialog.show();

            }
        });
        adViewContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        // `post` defers `loadBannerAd` until the container has been through layout, so
        // `getWidth()` usually returns its real size.
        adViewContainer.post(new Runnable() {
            @Override
            public void run() {
                loadBannerAd(VideoCropActivity.this);
            }
        });
    }


    /**
     * Creates the banner view, makes it the container's only child, and builds a request sized
     * from the container's width.
     */
    public static void loadBannerAd(VideoCropActivity activity) {
        activity.adView = new g(activity);
        activity.adView.setAdUnitId(activity.getString(R.string.BannerAd));
        activity.adViewContainer.removeAllViews();
        activity.adViewContainer.addView(activity.adView);
        // The width is turned from pixels into density-independent units before use: a 1080-pixel
        // container at density 3.0 gives 360.
        DisplayMetrics outMetrics = AppUtils.getDisplayMetrics(activity.getWindowManager().getDefaultDisplay());
        float density = outMetrics.density;
        int adWidth = activity.adViewContainer.getWidth();
        // A container that has not been laid out reports width 0, so the full screen width in
        // pixels is used instead.
        if(adWidth==0.0f){
            adWidth = outMetrics.widthPixels;
        }
        e adSize = e.a(activity, (int) (adWidth / density));
        final d.a_2 builder = AppUtils.createAdRequestBuilder(activity.adView, adSize);
        builder.a.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        d adRequest = builder.b();
        activity.adView.b(adRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.song_list_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            // `adView` is non-null only after the posted banner setup has run, so destroying the
            // screen early skips this call.
            adView.a();
        }
        super.onDestroy();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent gotoMarket;
        int id = item.getItemId();

        // Home calls `onBackPressed` and still falls through to the chain below and the final
        // super call, since no other id matches.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        if (item.getItemId() == R.id.action_share) {
            String sAux = getResources().getString(R.string.share_string);

            // The share text is the `share_string` resource with the store link appended directly;
            // no separator is added here.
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
            } catch (android.content.ActivityNotFoundException anfe) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }

        // Super's result is returned for every item, whether or not a branch above handled it.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // As in `onDestroy`, pause and resume touch `adView` only once the banner has been built.
        if (adView != null)
            adView.c();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) adView.d();
    }
}
