/*
 * Runs one ffmpeg editing job chosen by the from_where extra and shows its progress. onCreate
 * reads that tool's options from the Intent, picks an unused numbered file name in the tool's
 * AppUtils directory, builds an ffmpeg argument array and passes it to runFfmpegCommand, either
 * directly or through a helper such as splitVideo or applyBoxBlur. The callbacks given to
 * FfmpegRunner turn elapsed-time messages in onError into a percentage and switch to the failure
 * layout in onOutput. In onWarning they scan the result into the media store, build nextIntent for
 * SaveVideoFileActivity and call launchNextActivity. outputPath, splitPath1/2, videoDuration and
 * fromWhere are written during setup and read later by those callbacks and by onBackPressed, so
 * setup must finish before either of them uses the fields.
 */
package com.lorvera.videoeditorpro;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.video.album.VideoItem;
import app.video.task.DeleteFileListener;
import app.video.task.DismissDialogListener;
import app.video.task.util.AppUtils;
import app.shell.FfmpegCallback;
import app.shell.FfmpegRunner;
import app.shell.error.FfmpegException;

import c.f.b.b.a.d;
import c.f.b.b.a.j;

import com.lorvera.videoeditorpro.joiner.VideoJoinerActivity;
import com.lorvera.videoeditorpro.savevideofile.SaveVideoFileActivity;
import com.lorvera.videoeditorpro.widget.CircularSeekBar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * Each launch of this activity runs at most one ffmpeg command, because onCreate takes a single
 * branch and every helper calls runFfmpegCommand once.
 */
public class ShowProgressActivity extends AppCompatActivity {

    /**
     * progressCountText shows the percentage and timeText shows elapsed/total time, both updated
     * from onError. warningText is hidden when the job fails.
     */
    public TextView progressCountText,timeText,warningText;
    /**
     * Display-only progress ring. Touch is turned off in onCreate, and setProgress receives 0 to
     * 100 from onError.
     */
    public CircularSeekBar seekBar;
    /**
     * Paths and options filled from the Intent extras. outputPath is the single result file for
     * every tool except video_Split, which writes splitPath1 and splitPath2 instead. onBackPressed
     * and onWarning choose between these by fromWhere.
     */
    public String inputPath,audioInputPath,videoInputPath,outputPath,splitPath1,splitPath2,fileName,resolutions,fromWhere,extension,splitFileName;
    /**
     * Used both to execute the command and, in onBackPressed, to ask whether a job is still
     * running.
     */
    public FfmpegRunner ffmpeg;
    public ProgressBar progressBar;
    public Bundle extras;
    /**
     * videoDuration is the expected output length in milliseconds and the divisor of the progress
     * percentage. cutStart and cutEnd are the cut bounds in milliseconds and are used only by the
     * video_cutter branch.
     */
    public long videoDuration=0,cutStart,cutEnd;
    /**
     * trimStart and trimEnd are milliseconds, turned into whole seconds by integer division
     * wherever commands are built. leftPoint and rightPoint are the x and y offsets of the crop or
     * blur box, and outputWidth/outputHeight give its size. blurType selects box-blur mode 1 or 2.
     * audioType 0 makes the reverse job reverse the sound too.
     */
    public int trimStart,trimEnd,blurType = 0,splitDuration,leftPoint=0,rightPoint=0,outputWidth=0,outputHeight=0,audioType;
    /**
     * speed divides the presentation time of the selected segment and is also the atempo factor.
     * rotateAngle must be one of the degree values that rotateVideo matches.
     */
    public float speed,pitch,rotateAngle = 0;
    /**
     * fragmentPosition is a per-tool number, from 0 for the joiner up to 13 for box blur, sent to
     * SaveVideoFileActivity as the fragment_postion extra. selectedPosition picks mirror layout 1
     * to 6.
     */
    public int fragmentPosition,selectedPosition;
    /**
     * Built in onWarning. It is started either by launchNextActivity or by the b() override set on
     * interstitialAd in onCreate.
     */
    public Intent nextIntent;
    /**
     * Set to true when execute throws, when onOutput shows the failure layout, or when onDone
     * fires.
     */
    public boolean finished;
    /**
     * On failure progressLayout is hidden and failLayout is shown in its place.
     */
    public LinearLayout progressLayout,failLayout;
    /**
     * Created at the end of onCreate, after the job has already been started. launchNextActivity
     * checks it for null before using it.
     */
    public j interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for the whole job. onBackPressed clears the flag only when no job is
        // running.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_progress);


        // The runner's load() is called before any branch below reaches runFfmpegCommand.
        ffmpeg = FfmpegRunner.getInstance(ShowProgressActivity.this);
        FfmpegRunner.getInstance(this).load();



        progressLayout = findViewById(R.id.progress_layout);
        seekBar = findViewById(R.id.seekbarMixing);
        // The ring only displays output, so the user cannot drag the progress.
        seekBar.setIsTouchEnabled(false);
        progressCountText = findViewById(R.id.ProgressCountTextView);
        timeText=findViewById(R.id.time_text);
        progressBar = findViewById(R.id.progressbar);
        warningText = findViewById(R.id.warningtext);
        failLayout = findViewById(R.id.fail_layout);

        // With no extras no job starts, and only the interstitialAd setup at the end runs.
        // Otherwise from_where must be present, because equals is called on it directly. It
        // selects one branch, and a value matching no branch starts nothing.
        extras = getIntent().getExtras();
        if(extras!=null){
            fromWhere = extras.getString("from_where");
            if(fromWhere.equals("video_joiner")){
                fileName = extras.getString("file_name");

                // This string is placed both in each clip's scale filter and after -s, so it must
                // be a size that both accept.
                resolutions = extras.getString("file_reolutions");

                extension = "mp4";

                // The sum of the clip durations is the expected output length for the progress
                // display. It has to be in milliseconds, like the elapsed time parsed in
                // onError.
                for (int j = 0; j < VideoJoinerActivity.videoList.size(); j++) {
                    videoDuration = videoDuration+VideoJoinerActivity.videoList.get(j).duration;
                }

                // The tool's output directory is created on first use. The same directory-and-name
                // block repeats in every tool below.
                File dir = new File(AppUtils.joinerDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                String outputFileName = fileName;
                String outputFileExtension = "." + extension;
                File f = new File(dir, outputFileName + outputFileExtension);

                // Finds a free name by appending a counter. If clip.mp4 and clip1.mp4 exist, the
                // loop tries clip1.mp4 and then clip2.mp4, and stops there. The file is only named
                // here; ffmpeg writes it later.
                if (f.exists()) {
                    int i = 0;
                    do {
                        i++;
                        f = new File(dir, outputFileName + i + outputFileExtension);
                    } while (f.exists());
                }

                outputPath = f.getAbsolutePath();

                fragmentPosition = 0;


                ArrayList<VideoItem> videoList = VideoJoinerActivity.videoList;

                ArrayList<String> commandList = new ArrayList<>();


                String scaleFilters = "";
                String concatInputs = "";
                // Each clip adds its own -i, a scale+setsar chain labelled v<i>, and a
                // [v<i>][<i>:a] pair for concat. For two clips and size R the graph is
                // [0:v]scale=R,setsar=1:1[v0];[1:v]scale=R,setsar=1:1[v1];[v0][0:a][v1][1:a]concat=n=2:v=1:a=1.
                // Scaling every clip to one size with a 1:1 sample aspect ratio lets concat join
                // them. Because the [i:a] pad is referenced for every clip, each clip needs an
                // audio stream.
                for (int i = 0; i < videoList.size(); i++) {
                    commandList.add("-i");
                    commandList.add(videoList.get(i).path);

                    String scalePrefix = "[" + i +
                            ":v]scale=" + resolutions + ",setsar=1:1[v";

                    scaleFilters += scalePrefix + i + "];";
                    concatInputs += "[v" + i + "][" + i + ":a]";
                }

                commandList.add("-strict");
                commandList.add("experimental");
                commandList.add("-filter_complex");
                // The concat count n uses the same list size as the number of -i inputs, so the
                // two always agree.
                commandList.add(scaleFilters+concatInputs+"concat=n=" + videoList.size() + ":v=1:a=1");
                // Audio is re-encoded to AAC at 48000 bit/s, 2 channels, 22050 Hz. Video is
                // re-encoded with mpeg4 at 30 fps and 2097 kbit/s.
                commandList.add("-ab");
                commandList.add("48000");

                commandList.add("-ac");
                commandList.add("2");

                commandList.add("-ar");
                commandList.add("22050");
                commandList.add("-s");
                commandList.add(resolutions);
                commandList.add("-r");
                commandList.add("30");
                commandList.add("-vcodec");
                commandList.add("mpeg4");
                commandList.add("-c:a");
                commandList.add("aac");
                commandList.add("-b");
                commandList.add("2097k");
                commandList.add("-preset");
                commandList.add("ultrafast");
                commandList.add(outputPath);
                commandList.add("-hide_banner");
                runFfmpegCommand(commandList.toArray(new String[commandList.size()]));
            }else if(fromWhere.equals("video_cutter")) {
                // video_duration, min_value and max_value are read as longs here, unlike the
                // getInt reads in other branches. The caller must store them with the matching
                // type, or Bundle returns 0.
                inputPath = extras.getString("input_file_path");
                fileName =  extras.getString("file_name");
                videoDuration = extras.getLong("video_duration");
                cutStart = extras.getLong("min_value");
                cutEnd = extras.getLong("max_value");
                // The output keeps the input's container because both streams are copied, not
                // re-encoded.
                extension = getFileExtension(inputPath);

                File dir = new File(AppUtils.cutDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                String outputFileName = fileName;
                String outputFileExtension = "." + extension;
                File f = new File(dir, outputFileName + outputFileExtension);

                if (f.exists()) {
                    int i = 0;
                    do {
                        i++;
                        f = new File(dir, outputFileName + i + outputFileExtension);
                    } while (f.exists());
                }

                outputPath = f.getAbsolutePath();
                fragmentPosition = 1;


                // -ss before -i seeks in the input, and -t gives the length kept. Both are
                // truncated to whole seconds: cutStart 12500 and cutEnd 47800 give -ss 12 and -t
                // 35 (35300/1000). With stream copy, the actual cut points follow the file's
                // keyframes.
                String[] cmd = new String[]{
                        "-ss", "" + cutStart / 1000,
                        "-y",
                        "-i", inputPath,
                        "-t", "" + (cutEnd-cutStart) / 1000,
                        "-vcodec", "copy", "-acodec", "copy", "-preset", "ultrafast",
                        outputPath,
                        "-hide_banner"};

                runFfmpegCommand(cmd);
            }else if(fromWhere.equals("video_Converter")){
                inputPath = extras.getString("input_file_path");
                fileName =  extras.getString("file_name");
                // These values are read with getInt, so the caller must store them as ints.
                videoDuration = extras.getInt("video_duration");
                trimStart = extras.getInt("min_value");
                trimEnd = extras.getInt("max_value");
                // The target container comes from the caller, not from the input path.
                extension=extras.getString("file_extension_type");

                File dir = new File(AppUtils.convertDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                String outputFileName = fileName;
                String outputFileExtension = "." + extension;
                File f = new File(dir, outputFileName + outputFileExtension);

                if (f.exists()) {
                    int i = 0;
                    do {
                        i++;
                        f = new File(dir, outputFileName + i + outputFileExtension);
                    } while (f.exists());
                }

                outputPath = f.getAbsolutePath();
                fragmentPosition = 2;

                // mkv output copies the streams as they are and adds -ac 2. Any other extension
                // names no codecs, so ffmpeg uses its default encoders for that container. Both
                // variants trim like the cutter: trimStart 5000 and trimEnd 20999 give -ss 5 and
                // -t 15.
                if(extension.equals("mkv")){
                    String[] cmd = new String[]{
                            "-ss", "" + trimStart / 1000,
                            "-y",
                            "-i", inputPath,
                            "-t", "" + (trimEnd - trimStart) / 1000,
                            "-vcodec", "copy", "-acodec", "copy", "-preset", "ultrafast","-ac","2",
                            outputPath,
                            "-hide_banner"};

                    runFfmpegCommand(cmd);
                }else{
                    String[] cmd = new String[]{
                            "-ss", "" + trimStart / 1000,
                            "-y",
                            "-i", inputPath,
                            "-t", "" + (trimEnd - trimStart) / 1000,
                            "-preset", "ultrafast",
                            outputPath,
                            "-hide_banner"};

                    runFfmpegCommand(cmd);
                }

            } else if(fromWhere.equals("video_Reverse")){
                inputPath = extras.getString("input_file_path");
                fileName =  extras.getString("file_name");
                videoDuration = extras.getInt("video_duration");
                trimStart = extras.getInt("min_value");
                trimEnd = extras.getInt("max_value");
                extension=getFileExtension(inputPath);
                // audiotype 0 selects the variant that reverses the sound as well as the picture.
                audioType=extras.getInt("audiotype");

                File dir = new File(AppUtils.reverseDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                String outputFileName = fileName;
                String outputFileExtension = "." + extension;
                File f = new File(dir, outputFileName + outputFileExtension);

                if (f.exists()) {
                    int i = 0;
                    do {
                        i++;
                        f = new File(dir, outputFileName + i + outputFileExtension);
                    } while (f.exists());
                }

                outputPath = f.getAbsolutePath();
                fragmentPosition = 3;


                // Both variants trim to the selected seconds, apply the reverse video filter to
                // the trimmed part and re-encode with mpeg4. audioType 0 adds areverse so the
                // sound runs backwards with the picture. Any other value keeps the audio forward.
                // The reverse filters buffer the whole trimmed segment in memory, so longer
                // selections need more memory.
                if (audioType == 0) {
                    String[] cmd = new String[]{
                            "-ss", "" + trimStart / 1000,
                            "-y",
                            "-i", inputPath,
                            "-t", "" + (trimEnd - trimStart) / 1000,
                            "-vcodec", "mpeg4",
                            "-b:v", "2097152",
                            "-b:a", "48000",
                            "-ac", "2",
                            "-ar", "22050",
                            "-vf",
                            "reverse",
                            "-af",
                            "areverse",
                            outputPath};
                    runFfmpegCommand(cmd);
                }
                else {
                    String[] cmd = new String[]{
                            "-ss", "" + trimStart / 1000,
                            "-y",
                            "-i", inputPath,
                            "-t", "" + (trimEnd - trimStart) / 1000,
                            "-vcodec", "mpeg4",
                            "-b:v", "2097152",
                            "-b:a", "48000",
                            "-ac", "2",
                            "-ar", "22050",
                            "-vf",
                            "reverse",
                            outputPath};
                    runFfmpegCommand(cmd);
                }
            }else if(fromWhere.equals("replace_audio")){
                // Two separate inputs: the video file, and the audio file whose sound replaces the
                // video's.
                videoInputPath = extras.getString("video_input_file_path");
                audioInputPath = extras.getString("audio_input_file_path");
                fileName =  extras.getString("file_name");
                videoDuration = extras.getInt("video_duration");
                extension=getFileExtension(videoInputPath);


                File dir = new File(AppUtils.replaceAudioDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                String outputFileName = fileName;
                String outputFileExtension = "." + extension;
                File f = new File(dir, outputFileName + outputFileExtension);

                if (f.exists()) {
                    int i = 0;
                    do {
                        i++;
                        f = new File(dir, outputFileName + i + outputFileExtension);
                    } while (f.exists());
                }

                outputPath = f.getAbsolutePath();
                fragmentPosition = 4;


                 // Takes the first video stream of input 0 and the first audio stream of input 1.
                 // Video is copied, audio is encoded to AAC, and -shortest ends the file when the
                 // shorter stream runs out. videoDuration is the video's length, so progress can
                 // stop below 100% when the audio is shorter.
                 String[] cmd = new String[]{
                        "-i",videoInputPath,
                        "-i",audioInputPath,
                        "-c:v","copy",
                          "-c:a","aac",
                          "-map", "0:v:0",
                         "-map","1:a:0",
                       "-shortest","-preset","ultrafast",
                        outputPath,
                        "-hide_banner"
                };
                runFfmpegCommand(cmd);

            }else if(fromWhere.equals("video_mirror")){
                inputPath = extras.getString("input_file_path");
                fileName =  extras.getString("file_name");
                videoDuration = extras.getInt("video_duration");
                // Read straight from the Intent. A missing extra gives 0, which matches none of
                // the layouts below.
                selectedPosition = this.getIntent().getIntExtra("selected_position", 0);
                extension=getFileExtension(inputPath);

                //Save part
                File dir = new File(AppUtils.mirrorDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                String outputFileName = fileName;
                String outputFileExtension = "." + extension;
                File f = new File(dir, outputFileName + outputFileExtension);

                if (f.exists()) {
                    int i = 0;
                    do {
                        i++;
                        f = new File(dir, outputFileName + i + outputFileExtension);
                    } while (f.exists());
                }

                outputPath = f.getAbsolutePath();

                fragmentPosition = 5;

                // selectedPosition must be 1 to 6. Each layout feeds the same file in two or four
                // times and stacks flipped copies. Audio is taken from input 0 and copied, and
                // video is re-encoded with libx264. setpts=PTS-STARTPTS starts each copy's
                // timestamps at zero so the stacked copies stay aligned.
                String[] cmd = null;
                // Layout 1 stacks two 540x360 tiles into a 540x720 frame, with the vertically
                // flipped copy on top and the original below.
                if (selectedPosition == 1) {
                    cmd = new String[]{
                            "-i", inputPath,
                            "-i", inputPath,
                            "-filter_complex",
                            "[0:v]setpts=PTS-STARTPTS,scale=540:360[first];[1:v]setpts=PTS-STARTPTS,scale=540:360,vflip[second];[second][first]vstack",
                            "-map","0:a",
                            "-c:a","copy",
                            "-c:v","libx264",
                            "-preset", "ultrafast",
                            outputPath,
                            "-hide_banner"
                           };
                } else if (selectedPosition == 2) {
                    // Layout 2 is like layout 1 but puts the original on top and the flipped copy
                    // below.
                    cmd = new String[]{
                            "-i", inputPath,
                            "-i", inputPath,
                            "-filter_complex",
                            "[0:v]setpts=PTS-STARTPTS,scale=540:360[first];[1:v]setpts=PTS-STARTPTS,scale=540:360,vflip[second];[first][second]vstack",
                            "-map","0:a",
                            "-c:a","copy",
                            "-c:v","libx264",
                            "-preset", "ultrafast",
                            outputPath,
                            "-hide_banner"
                          };
                } else if (selectedPosition == 3) {
                    // Layout 3 places two 540x540 tiles side by side in a 1080x540 frame, with the
                    // horizontally flipped copy on the left.
                    cmd = new String[]{
                            "-i", inputPath,
                            "-i", inputPath,
                            "-filter_complex",
                            "[0:v]setpts=PTS-STARTPTS,scale=540:540[first];[1:v]setpts=PTS-STARTPTS,scale=540:540,hflip[second];[second][first]hstack",
                            "-map","0:a",
                            "-c:a","copy",
                            "-c:v","libx264",
                            "-preset", "ultrafast",
                            outputPath,
                            "-hide_banner"
                          };
                } else if (selectedPosition == 4) {
                    // Layout 4 is like layout 3 with the original on the left and the mirrored
                    // copy on the right.
                    cmd = new String[]{
                            "-i", inputPath,
                            "-i", inputPath,
                            "-filter_complex",
                            "[0:v]setpts=PTS-STARTPTS,scale=540:540[first];[1:v]setpts=PTS-STARTPTS,scale=540:540,hflip[second];[first][second]hstack",
                            "-map","0:a",
                            "-c:a","copy",
                            "-c:v","libx264",
                            "-preset", "ultrafast",
                            outputPath,
                            "-hide_banner"
                          };
                } else if (selectedPosition == 5) {
                    // Layout 5 is a 2x2 grid of 540x360 tiles, 1080x720 overall. The top row holds
                    // vflip, then vflip plus hflip. The bottom row holds the original, then hflip.
                    // Rows are built with hstack and joined with vstack.
                    cmd = new String[]{
                            "-i", inputPath,
                            "-i", inputPath,
                            "-i", inputPath,
                            "-i", inputPath,
                            "-filter_complex",
                            "[0:v]setpts=PTS-STARTPTS,scale=540x360,vflip[first];[1:v]setpts=PTS-STARTPTS,scale=540x360,vflip[secondtemp];[secondtemp]hflip[second];[2:v]setpts=PTS-STARTPTS,scale=540x360[third];[3:v]setpts=PTS-STARTPTS,scale=540x360,hflip[fourth];[first][second]hstack[upper];[third][fourth]hstack[lower];[upper][lower]vstack",
                            "-map","0:a",
                            "-c:a","copy",
                            "-c:v","libx264",
                            "-preset", "ultrafast",
                            outputPath,
                            "-hide_banner"
                           };
                } else if (selectedPosition == 6) {
                    // Layout 6 is the same grid with the original and hflip on top, and below them
                    // vflip, then hflip plus vflip.
                    cmd = new String[]{
                            "-i", inputPath,
                            "-i", inputPath,
                            "-i", inputPath,
                            "-i", inputPath,
                            "-filter_complex",
                            "[0:v]setpts=PTS-STARTPTS,scale=540x360[first];[1:v]setpts=PTS-STARTPTS,scale=540x360,hflip[second];[2:v]setpts=PTS-STARTPTS,scale=540x360,vflip[third];[3:v]setpts=PTS-STARTPTS,scale=540x360,hflip[forthtemp];[forthtemp]vflip[fourth];[first][second]hstack[upper];[third][fourth]hstack[lower];[upper][lower]vstack",
                            "-map","0:a",
                            "-c:a","copy",
                            "-c:v","libx264",
                            "-preset", "ultrafast",
                            outputPath,
                            "-hide_banner"
                          };
                }
                runFfmpegCommand(cmd);
            }else if(fromWhere.equals("video_to_audio")){
                inputPath = extras.getString("input_file_path");
                fileName =  extras.getString("file_name");
                videoDuration = extras.getInt("video_duration");
                trimStart = extras.getInt("min_value");
                trimEnd = extras.getInt("max_value");
                // The output extension comes from convert_extension_type, so the caller's choice
                // decides the audio format.
                extension=extras.getString("convert_extension_type");

                extractAudio();
            }else if(fromWhere.equals("video_speed")){
                fileName =  extras.getString("file_name");
                inputPath = extras.getString("input_file_path");
                speed = getIntent().getExtras().getFloat("speed");
                pitch = getIntent().getExtras().getFloat("pitch");
                trimStart = extras.getInt("min_value");
                trimEnd = extras.getInt("max_value");
                videoDuration = extras.getInt("video_duration");
                extension=getFileExtension(inputPath);

                changeSpeed();
            }else if(fromWhere.equals("video_mute")){
                inputPath = extras.getString("input_file_path");
                fileName =  extras.getString("file_name");
                videoDuration = extras.getInt("video_duration");
                trimStart = extras.getInt("min_value");
                trimEnd = extras.getInt("max_value");
                extension=getFileExtension(inputPath);

                muteVideo();
            } else if (fromWhere.equals("video_rotate")) {
                inputPath = extras.getString("input_file_path");
                fileName =  extras.getString("file_name");
                videoDuration = extras.getInt("video_duration");
                // A missing rotate_format gives 0, which matches no angle in rotateVideo.
                rotateAngle = getIntent().getFloatExtra("rotate_format", 0);
                extension = getFileExtension(inputPath);

                rotateVideo();
            } else if (fromWhere.equals("video_Split")) {
                inputPath = extras.getString("input_file_path");
                fileName =  extras.getString("file_name");
                // file_name names the first part and file_name_1 names the second.
                splitFileName =extras.getString("file_name_1");
                // The split point, in milliseconds.
                splitDuration = extras.getInt("split_duration");
                videoDuration = extras.getInt("video_duration");
                extension = getFileExtension(inputPath);

                splitVideo();
            } else if (fromWhere.equals("video_crop")) {
                inputPath = extras.getString("input_file_path");
                fileName = extras.getString("file_name");
                videoDuration = extras.getInt("video_duration");
                // Crop box size and offsets in pixels. leftPoint becomes the crop x and rightPoint
                // the crop y.
                outputHeight = getIntent().getExtras().getInt("output_height");
                outputWidth = getIntent().getExtras().getInt("output_width");
                leftPoint = getIntent().getExtras().getInt("left_point");
                rightPoint = getIntent().getExtras().getInt("right_point");
                extension = getFileExtension(inputPath);

                cropVideo();
            }
            else if (fromWhere.equals("video_blur")) {
                inputPath = extras.getString("input_file_path");
                fileName = extras.getString("file_name");
                videoDuration = extras.getInt("video_duration");
                extension=getFileExtension(inputPath);

                applyBlur();
            }
            else if (fromWhere.equals("video_box_blur")) {
                inputPath = extras.getString("input_file_path");
                fileName = extras.getString("file_name");
                videoDuration = extras.getInt("video_duration");
                // Mode 1 blurs inside the box and mode 2 blurs everything outside it. The box is
                // given the same way as for the crop.
                blurType = getIntent().getExtras().getInt("selected_type_blur");
                outputHeight = getIntent().getExtras().getInt("output_height");
                outputWidth = getIntent().getExtras().getInt("output_width");
                leftPoint = getIntent().getExtras().getInt("left_point");
                rightPoint = getIntent().getExtras().getInt("right_point");
                extension=getFileExtension(inputPath);

                applyBoxBlur();
            }
        }

        // Runs after the job has started, so interstitialAd is still null until this line.
        // launchNextActivity checks for that.
        interstitialAd = new j(this);
        interstitialAd.e(getString(R.string.InterstitialAd));
        interstitialAd.d(new c.f.b.b.a.b_2() {
            // Starts the nextIntent prepared in onWarning and closes this screen.
            @Override
            public void b() {
                startActivity(nextIntent);
                finish();
            }
        });
        if (!interstitialAd.b() && !interstitialAd.a()) {
            d adRequest = new d.a_2().b();
            interstitialAd.c(adRequest);
        }

    }


    /**
     * Blurs either the box of outputWidth x outputHeight at (leftPoint, rightPoint) or everything
     * around it, by overlaying a cropped layer back onto the frame at the same offsets. With 200,
     * 100, 50 and 80 the box is 200x100 pixels with its top-left corner at x=50, y=80. blurType
     * values other than 1 and 2 run no command, so no callbacks fire.
     */
    public final void applyBoxBlur() {


        File dir = new File(AppUtils.boxBlurDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String outputFileName = fileName;
        String outputFileExtension = "." + extension;
        File f = new File(dir, outputFileName + outputFileExtension);

        if (f.exists()) {
            int i = 0;
            do {
                i++;
                f = new File(dir, outputFileName + i + outputFileExtension);
            } while (f.exists());
        }

        outputPath = f.getAbsolutePath();

        fragmentPosition = 13;

        // Mode 1 crops the box, blurs it with a boxblur radius of 15, and overlays the blurred
        // crop back at the same offsets, so only the box is blurred. -map [v] and -map 0:a take
        // the filtered picture and the original audio. -crf 18 sets the video quality.
        if (blurType == 1) {

            String[] cmd;
            // mkv output copies the audio as it is. Other containers leave the audio codec to
            // ffmpeg.
            if (getFileExtension(outputPath).equals("mkv")) {
                cmd = new String[]{
                        "-i",inputPath,
                         "-filter_complex",
                        "[0:v]crop="+outputWidth+":"+outputHeight+":"+leftPoint+":"+rightPoint+",boxblur=15:15[fg];[0:v][fg]overlay="+leftPoint+":"+rightPoint+"[v]",
                          "-map","[v]",
                        "-map","0:a",
                        "-c:a","copy",
                        "-crf","18",
                        "-preset", "ultrafast",
                        outputPath,
                        "-hide_banner"
                         };
            } else {
                cmd = new String[]{
                        "-i",inputPath,
                         "-filter_complex",
                        "[0:v]crop="+outputWidth+":"+outputHeight+":"+leftPoint+":"+rightPoint+",boxblur=15:15[fg];[0:v][fg]overlay="+leftPoint+":"+rightPoint+"[v]",
                          "-map","[v]",
                        "-map","0:a",
                        "-crf","18",
                        "-preset", "ultrafast",
                        outputPath,
                        "-hide_banner"
                         };
            }

            runFfmpegCommand(cmd);
        }else if (blurType == 2) {

            // Mode 2 blurs the whole frame, then overlays a sharp crop of the box on top, so
            // everything except the box is blurred.
            String[] cmd;
            if (getFileExtension(outputPath).equals("mkv")) {
                cmd = new String[]{
                        "-i", inputPath,
                        "-filter_complex",
                        "[0:v]boxblur=15:15[bg];[0:v]crop="+outputWidth+":"+outputHeight+":"+leftPoint+":"+rightPoint+"[fg];[bg][fg]overlay="+leftPoint+":"+rightPoint+"[v]",
                        "-map","[v]",
                        "-map","0:a",
                        "-c:a","copy",
                        "-crf","18",
                        "-preset", "ultrafast",
                        outputPath,
                        "-hide_banner"
                };
            } else {
                cmd = new String[]{
                        "-i", inputPath,
                        "-filter_complex",
                        "[0:v]boxblur=15:15[bg];[0:v]crop="+outputWidth+":"+outputHeight+":"+leftPoint+":"+rightPoint+"[fg];[bg][fg]overlay="+leftPoint+":"+rightPoint+"[v]",
                        "-map","[v]",
                        "-map","0:a",
                        "-crf","18",
                        "-preset", "ultrafast",
                        outputPath,
                        "-hide_banner"
                };
            }
            runFfmpegCommand(cmd);
        }
    }

    /**
     * Puts a 700x700 copy of the video in the middle of a blurred 1000x1000 copy, giving a square
     * frame. The output is always .mp4 whatever the input container; the input's extension only
     * changes the encoder options.
     */
    public final void applyBlur() {
        File dir = new File(AppUtils.blurDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String outputFileName = fileName;
        String outputFileExtension = ".mp4";
        File f = new File(dir, outputFileName + outputFileExtension);

        if (f.exists()) {
            int i = 0;
            do {
                i++;
                f = new File(dir, outputFileName + i + outputFileExtension);
            } while (f.exists());
        }

        outputPath = f.getAbsolutePath();

        fragmentPosition = 12;


        String[] cmd;
        // The Java double backslash leaves \, in the filter string, so the comma inside min() is
        // not read as a filter separator. Both layers come from the same file given twice. The
        // overlay centres the foreground at (1000-700)/2 = 150 on each axis, and the luma blur
        // radius is min(h,w)/20 = 1000/20 = 50.
        if(getFileExtension(inputPath).equals("mkv")){
            // mkv input: audio is copied and video is encoded with mpeg4 in full-range yuvj420p.
            cmd = new String[]{
                    "-i", inputPath,
                    "-i", inputPath,
                    "-filter_complex",
                    "[0:v]scale=1000:1000,boxblur=luma_radius=min(h\\,w)/20:luma_power=1:chroma_radius=min(cw\\,ch)/20:chroma_power=1[bg];[1:v]scale=700:700[fg];[bg][fg]overlay=(W-w)/2:(H-h)/2,setsar=1",
                    "-c:a","copy",
                    "-pix_fmt", "yuvj420p", "-vcodec", "mpeg4",
                   "-preset", "ultrafast",
                    outputPath,
                    "-hide_banner"
                    };
        }else if(getFileExtension(inputPath).equals("flv")){
            // flv input: no codecs are named, so ffmpeg's default encoders for the .mp4 output are
            // used for both streams.
            cmd = new String[]{
                    "-i", inputPath,
                    "-i", inputPath,
                    "-filter_complex",
                    "[0:v]scale=1000:1000,boxblur=luma_radius=min(h\\,w)/20:luma_power=1:chroma_radius=min(cw\\,ch)/20:chroma_power=1[bg];[1:v]scale=700:700[fg];[bg][fg]overlay=(W-w)/2:(H-h)/2,setsar=1",
                    "-pix_fmt", "yuvj420p",
                    "-preset", "ultrafast",
                    outputPath,
                    "-hide_banner"
                    };
        }
        else{
            // Any other input: video is encoded with mpeg4, and the audio encoder is left to
            // ffmpeg's default for .mp4.
            cmd = new String[]{
                    "-i", inputPath,
                    "-i", inputPath,
                    "-filter_complex",
                    "[0:v]scale=1000:1000,boxblur=luma_radius=min(h\\,w)/20:luma_power=1:chroma_radius=min(cw\\,ch)/20:chroma_power=1[bg];[1:v]scale=700:700[fg];[bg][fg]overlay=(W-w)/2:(H-h)/2,setsar=1",
                    "-pix_fmt", "yuvj420p", "-vcodec", "mpeg4", "-preset", "ultrafast",
                    outputPath,
                    "-hide_banner"
                    };
        }

        runFfmpegCommand(cmd);
    }

    /**
     * Crops each frame to outputWidth x outputHeight starting at x=leftPoint, y=rightPoint,
     * keeping the input's container. Audio is copied untouched. Video is re-encoded because a
     * filter is applied.
     */
    public final void cropVideo() {

        File dir = new File(AppUtils.cropDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String outputFileName = fileName;
        String outputFileExtension = "." + extension;
        File f = new File(dir, outputFileName + outputFileExtension);

        if (f.exists()) {
            int i = 0;
            do {
                i++;
                f = new File(dir, outputFileName + i + outputFileExtension);
            } while (f.exists());
        }

        outputPath = f.getAbsolutePath();

        fragmentPosition = 11;



        String[] cmd = new String[]{
                "-i", inputPath,
                "-vf",
                "crop="+outputWidth+":"+outputHeight+":"+leftPoint+":"+rightPoint,
                "-c:a","copy",
                "-preset", "ultrafast",
                outputPath,
                "-hide_banner"
                };

        runFfmpegCommand(cmd);
    }

    /**
     * Trims to the selected whole seconds and drops every audio stream with -an, stream-copying
     * the rest, so nothing is re-encoded. trimStart 0 and trimEnd 9999 give -ss 0 and -t 9.
     */
    public final void muteVideo() {
        File dir = new File(AppUtils.muteDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String outputFileName = fileName;
        String outputFileExtension = "." + extension;
        File f = new File(dir, outputFileName + outputFileExtension);

        if (f.exists()) {
            int i = 0;
            do {
                i++;
                f = new File(dir, outputFileName + i + outputFileExtension);
            } while (f.exists());
        }

        outputPath = f.getAbsolutePath();

        fragmentPosition = 8;
        String[] cmd = new String[]{
                "-ss", "" + trimStart / 1000,
                "-y",
                "-i", inputPath,
                "-t", "" + (trimEnd - trimStart) / 1000,
                "-c", "copy",
                "-an",
                "-preset", "ultrafast",
                outputPath,
                "-hide_banner"
                };
        runFfmpegCommand(cmd);
    }

    /**
     * Writes only the audio of the selected range, into a file whose extension, and so format,
     * comes from convert_extension_type.
     */
    public final void extractAudio() {
        File dir = new File(AppUtils.audioDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String outputFileName = fileName;
        String outputFileExtension = "." + extension;
        File f = new File(dir, outputFileName + outputFileExtension);

        if (f.exists()) {
            int i = 0;
            do {
                i++;
                f = new File(dir, outputFileName + i + outputFileExtension);
            } while (f.exists());
        }

        outputPath = f.getAbsolutePath();

        fragmentPosition = 6;

        // -ss and -t come after -i, so ffmpeg decodes from the start and discards everything
        // before the start point. -t is trimEnd/1000 - trimStart/1000 with each part truncated
        // first. trimStart 12900 and trimEnd 47100 give -ss 12 and -t 35, where the cutter's
        // formula would give 34. -map a keeps audio streams only.
        String[] cmd = new String[]{"-i",inputPath, "-ss", ""+trimStart/1000, "-t", ""+(trimEnd/1000-trimStart/1000), "-q:a","0","-map","a", outputPath};

        runFfmpegCommand(cmd);
    }

    @Override
    public void onBackPressed() {
        // While a job runs, back opens a confirmation instead of leaving. The yes button passes
        // the dialog and the output file(s), both parts for a split, to DeleteFileListener. The
        // title and icon follow fromWhere.
        if(ffmpeg.isRunning()){
            String message = getResources().getString(R.string.cancel_process_alert);
            // A split writes two parts and sets no outputPath.
            File[] files = fromWhere.equals("video_Split") ? new File[]{new File(splitPath1), new File(splitPath2)}
                    : new File[]{new File(outputPath)};

                // Touches outside the dialog do not close it. It closes only through cancel_image
                // or the yes button.
                Dialog dialogs = new Dialog(this, R.style.NewDialog);
                dialogs.setContentView(R.layout.dialog_permission_alert);
                dialogs.setCanceledOnTouchOutside(false);
                dialogs.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                TextView message_text = dialogs.findViewById(R.id.message_text);
                TextView ok_text = dialogs.findViewById(R.id.ok_text);
                ImageView cancel_image = dialogs.findViewById(R.id.cancel_image);


                cancel_image.setOnClickListener(new DismissDialogListener(this,dialogs));

            TextView processtext=dialogs.findViewById(R.id.processname);

            // A fromWhere value with no branch below keeps the layout's default title and icon.
            if(fromWhere.equals("video_joiner")){
                ((ImageView)dialogs.findViewById(R.id.convert_image)).setImageResource(R.drawable.ic_join);
                processtext.setText(getResources().getString(R.string.Join_Video));
            }else if(fromWhere.equals("video_cutter")){
                ((ImageView)dialogs.findViewById(R.id.convert_image)).setImageResource(R.drawable.ic_cut);
                processtext.setText(getResources().getString(R.string.Cut_Video));
            }
            else if(fromWhere.equals("video_Converter")){
                ((ImageView)dialogs.findViewById(R.id.convert_image)).setImageResource(R.drawable.ic_converter);
                processtext.setText(getResources().getString(R.string.Convert_Video));
            }
            else if(fromWhere.equals("video_Reverse")){
                ((ImageView)dialogs.findViewById(R.id.convert_image)).setImageResource(R.drawable.ic_reverse);
                processtext.setText(getResources().getString(R.string.Reverse_Video));
            }
            else if(fromWhere.equals("replace_audio")){
                ((ImageView)dialogs.findViewById(R.id.convert_image)).setImageResource(R.drawable.ic_audiovideomixer);
                processtext.setText(getResources().getString(R.string.Replace_Audio));
            }
            else if(fromWhere.equals("video_mirror")){
                ((ImageView)dialogs.findViewById(R.id.convert_image)).setImageResource(R.drawable.ic_mirror);
                processtext.setText(getResources().getString(R.string.Mirror_Video));
            }
            else if(fromWhere.equals("video_to_audio")){
                ((ImageView)dialogs.findViewById(R.id.convert_image)).setImageResource(R.drawable.ic_extractmusic);
                processtext.setText(getResources().getString(R.string.ExtractAudio));
            }
            else if(fromWhere.equals("video_speed")){
                ((ImageView)dialogs.findViewById(R.id.convert_image)).setImageResource(R.drawable.ic_speed);
                processtext.setText(getResources().getString(R.string.video_speed));
            }else if(fromWhere.equals("video_collage")){
                ((ImageView)dialogs.findViewById(R.id.convert_image)).setImageResource(R.drawable.ic_collagevideo);
                processtext.setText(getResources().getString(R.string.Collage_Video));
            } else if(fromWhere.equals("video_mute")){
                ((ImageView)dialogs.findViewById(R.id.convert_image)).setImageResource(R.drawable.ic_mutevideo);
                processtext.setText(getResources().getString(R.string.Mute_Video));
            } else if(fromWhere.equals("video_resizer")){
                ((ImageView)dialogs.findViewById(R.id.convert_image)).setImageResource(R.drawable.ic_resizer);
                processtext.setText(getResources().getString(R.string.Resize_Video));
            } else if(fromWhere.equals("video_to_gif")){
                ((ImageView)dialogs.findViewById(R.id.convert_image)).setImageResource(R.drawable.ic_gif);
                processtext.setText(getResources().getString(R.string.Video_To_GIF));
            } else if(fromWhere.equals("video_thumbnail")){
                ((ImageView)dialogs.findViewById(R.id.convert_image)).setImageResource(R.drawable.ic_videothumb);
                processtext.setText(getResources().getString(R.string.Thumbnail_Video));
            } else if(fromWhere.equals("video_rotate")){
                ((ImageView)dialogs.findViewById(R.id.convert_image)).setImageResource(R.drawable.ic_rotate);
                processtext.setText(getResources().getString(R.string.Rotate_Video));
            } else if(fromWhere.equals("video_omit")){
                ((ImageView)dialogs.findViewById(R.id.convert_image)).setImageResource(R.drawable.ic_omit);
                processtext.setText(getResources().getString(R.string.Omit_Video));
            } else if(fromWhere.equals("video_volume")){
                ((ImageView)dialogs.findViewById(R.id.convert_image)).setImageResource(R.drawable.ic_volume);
                processtext.setText(getResources().getString(R.string.Volume_Video));
            } else if(fromWhere.equals("video_black_white")){
                ((ImageView)dialogs.findViewById(R.id.convert_image)).setImageResource(R.drawable.ic_blackwhite);
                processtext.setText(getResources().getString(R.string.Black_White_Video));
            } else if(fromWhere.equals("video_effect")){
                ((ImageView)dialogs.findViewById(R.id.convert_image)).setImageResource(R.drawable.ic_videoeffect);
                processtext.setText(getResources().getString(R.string.Effect_Video));
            } else if(fromWhere.equals("video_Split")){
                ((ImageView)dialogs.findViewById(R.id.convert_image)).setImageResource(R.drawable.ic_split);
                processtext.setText(getResources().getString(R.string.Split_Video));
            } else if(fromWhere.equals("video_crop")){
                ((ImageView)dialogs.findViewById(R.id.convert_image)).setImageResource(R.drawable.ic_videocrop);
                processtext.setText(getResources().getString(R.string.Crop_Video));
            } else if(fromWhere.equals("Video_audio_mixer")){
                ((ImageView)dialogs.findViewById(R.id.convert_image)).setImageResource(R.drawable.ic_audiovideojoiner);
                processtext.setText(getResources().getString(R.string.Video_Audio_Mixer));
            } else if(fromWhere.equals("video_color_overlay")){
                ((ImageView)dialogs.findViewById(R.id.convert_image)).setImageResource(R.drawable.ic_videocoloroverlay);
                processtext.setText(getResources().getString(R.string.Color_Overlay_Video));
            } else if(fromWhere.equals("video_watermark")){
                ((ImageView)dialogs.findViewById(R.id.convert_image)).setImageResource(R.drawable.ic_watermark);
                processtext.setText(getResources().getString(R.string.Watermark_Video));
            } else if(fromWhere.equals("video_blur")){
                ((ImageView)dialogs.findViewById(R.id.convert_image)).setImageResource(R.drawable.ic_blur_mirror);
                processtext.setText(getResources().getString(R.string.Blur_Video));
            } else if(fromWhere.equals("video_box_blur")){
                ((ImageView)dialogs.findViewById(R.id.convert_image)).setImageResource(R.drawable.ic_boxblur);
                processtext.setText(getResources().getString(R.string.Box_Blur_Video));
            }

                ok_text.setText(getResources().getString(R.string.yes));
                message_text.setText(message);

                ok_text.setOnClickListener(new DeleteFileListener(this,dialogs,files));

                dialogs.show();

        }else{
            // The keep-screen-on flag is cleared and the normal back action taken only when no job
            // is running.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            super.onBackPressed();
        }
    }


    /**
     * Changes the speed of only the trimStart..trimEnd segment. Video and audio are each cut into
     * three pieces, the middle pieces are retimed, and concat joins the six streams back in order.
     */
    public final void changeSpeed(){
        File dir = new File(AppUtils.speedDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String outputFileName = fileName;
        String outputFileExtension = "." + extension;
        File f = new File(dir, outputFileName + outputFileExtension);

        if (f.exists()) {
            int i = 0;
            do {
                i++;
                f = new File(dir, outputFileName + i + outputFileExtension);
            } while (f.exists());
        }

        outputPath = f.getAbsolutePath();

        fragmentPosition = 7;

        // Recalculates the expected output length for the progress display: the head is unchanged,
        // the middle is divided by speed, and the tail is unchanged. For a 60000 ms video, trim
        // 10000..30000 and speed 2: 10000 + 20000/2 + 30000 = 50000 ms.
        videoDuration = (int) (trimStart+(trimEnd-trimStart)/speed+(videoDuration-trimEnd));

        String[]cmd;
        // Trim points are whole seconds, so trimStart 10000 becomes 10. setpts=PTS/speed shortens
        // the middle when speed is above 1, and atempo with the same factor keeps the sound in
        // step. For mkv output the joined audio is encoded with libmp3lame. Other containers leave
        // the audio codec to ffmpeg.
        if(getFileExtension(outputPath).equals("mkv")){
            cmd=new String[]{"-i",
                    inputPath,"-filter_complex",
                    "[0:v]trim=0:"+trimStart / 1000+",setpts=PTS-STARTPTS[v1];[0:v]trim="+trimStart / 1000+":"+trimEnd / 1000+",setpts=PTS-STARTPTS[v2];[0:v]trim=start="+trimEnd / 1000+",setpts=PTS-STARTPTS[v3];[0:a]atrim=0:"+trimStart / 1000+",asetpts=PTS-STARTPTS[a1];[0:a]atrim="+trimStart / 1000+":"+trimEnd / 1000+",asetpts=PTS-STARTPTS[a2];[0:a]atrim=start="+trimEnd / 1000+",asetpts=PTS-STARTPTS[a3];[v2]setpts=PTS/"+speed+"[slowv];[a2]atempo="+speed+"[slowa];[v1][a1][slowv][slowa][v3][a3]concat=n=3:v=1:a=1[v][a]",
                "-map", "[v]",
                "-map","[a]",
                    "-c:a","libmp3lame",
                    "-preset","ultrafast",
                    outputPath,
                    "-hide_banner"
                      };
           runFfmpegCommand(cmd);
        }else{
            cmd=new String[]{"-i",
                    inputPath,"-filter_complex",
                    "[0:v]trim=0:"+trimStart / 1000+",setpts=PTS-STARTPTS[v1];[0:v]trim="+trimStart / 1000+":"+trimEnd / 1000+",setpts=PTS-STARTPTS[v2];[0:v]trim=start="+trimEnd / 1000+",setpts=PTS-STARTPTS[v3];[0:a]atrim=0:"+trimStart / 1000+",asetpts=PTS-STARTPTS[a1];[0:a]atrim="+trimStart / 1000+":"+trimEnd / 1000+",asetpts=PTS-STARTPTS[a2];[0:a]atrim=start="+trimEnd / 1000+",asetpts=PTS-STARTPTS[a3];[v2]setpts=PTS/"+speed+"[slowv];[a2]atempo="+speed+"[slowa];[v1][a1][slowv][slowa][v3][a3]concat=n=3:v=1:a=1[v][a]",
                "-map", "[v]",
                "-map","[a]",
                    "-preset","ultrafast",
                    outputPath,
                    "-hide_banner"
            };
                runFfmpegCommand(cmd);
        }
    }

    /**
     * Returns everything after the last dot, so /sdcard/a/clip.mp4 gives mp4. A path without a dot
     * returns the whole path, because lastIndexOf gives -1 and the substring starts at 0. null
     * gives an empty string.
     */
    public static String getFileExtension(String path) {
        return path != null ?  path.substring(path.lastIndexOf(".")+1, path.length()) : "";
    }

    /**
     * Writes both parts in one ffmpeg run. Options placed before an output file apply only to that
     * file, so the first part gets -t and the second gets -ss. With split_duration 65400 the first
     * part holds 0 to 65 s and the second starts at 65 s. Both parts are stream-copied.
     */
    public final void splitVideo() {
       File dir = new File(AppUtils.splitDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String outputFileName = fileName;
        String outputFileExtension = "." + extension;
        File f = new File(dir, outputFileName + outputFileExtension);

        if (f.exists()) {
            int i = 0;
            do {
                i++;
                f = new File(dir, outputFileName + i + outputFileExtension);
            } while (f.exists());
        }

        // splitPath1 and splitPath2 take the place of outputPath for this tool. onBackPressed and
        // onWarning read them.
        splitPath1 = f.getAbsolutePath();

        String outputFileName2 = splitFileName;
        String outputFileExtension2 = "." + extension;
        File f2 = new File(dir, outputFileName2 + outputFileExtension2);

        if (f2.exists()) {
            int i = 0;
            do {
                i++;
                f2 = new File(dir, outputFileName2 + i + outputFileExtension2);
            } while (f2.exists());
        }

        splitPath2 = f2.getAbsolutePath();


        fragmentPosition = 10;


        String[] cmd = new String[]{
                "-i", inputPath,
                "-t", "" + splitDuration/1000,
                "-c","copy",splitPath1,
                "-ss", "" + splitDuration/1000,
                "-codec",
                "copy",
                "-preset", "ultrafast",
                splitPath2,
                "-hide_banner"};

        runFfmpegCommand(cmd);

    }

    /**
     * Deletes children depth-first before the directory itself. It stops at the first failed
     * delete and returns false, leaving the remaining entries in place. A null from list() is
     * treated as having no children.
     */
    public static boolean deleteRecursively(File directory) {
        if (directory.isDirectory()) {
            String[] children = directory.list();
            if (children != null) {
                for (String child : children) {
                    boolean success = deleteRecursively(new File(directory, child));
                    if (!success) {
                        return false;
                    }
                }
            }
        }
        // either file or an empty directory
        return directory.delete();
    }




    /**
     * Rotates the picture with transpose filters and clears the stream's rotate metadata, so
     * players do not apply a second rotation. Audio is copied and video is re-encoded with
     * libx264.
     */
    public final void rotateVideo() {
        File dir = new File(AppUtils.rotateDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String outputFileName = fileName;
        String outputFileExtension = "." + extension;
        File f = new File(dir, outputFileName + outputFileExtension);

        if (f.exists()) {
            int i = 0;
            do {
                i++;
                f = new File(dir, outputFileName + i + outputFileExtension);
            } while (f.exists());
        }

        outputPath = f.getAbsolutePath();

        fragmentPosition = 9;

        String type = "";


        // transpose=1 turns the picture 90 degrees clockwise and transpose=2 turns it 90 degrees
        // counter-clockwise. So 90 and -270 map to 1, -90 and 270 map to 2, and ±180 become two
        // counter-clockwise turns. Any other angle leaves type empty, and the [video] label mapped
        // below then does not exist.
        if (rotateAngle == 90) {
            type = "transpose=1[video]";
        } else if (rotateAngle == -90) {
            type = "transpose=2[video]";
        } else if (rotateAngle == 180) {
            type = "transpose=2,transpose=2[video]";
        } else if (rotateAngle == -180) {
            type = "transpose=2,transpose=2[video]";
        } else if (rotateAngle == 270) {
            type = "transpose=2[video]";
        } else if (rotateAngle == -270) {
            type = "transpose=1[video]";
        }


        String[] cmd = new String[]{"-y", "-i", inputPath, "-metadata:s:v", "rotate=0", "-filter_complex", type, "-map", "[video]","-map","0:a", "-c:a", "copy", "-c:v","libx264","-preset","ultrafast",outputPath,"-hide_banner"};


         runFfmpegCommand(cmd);
    }

    /**
     * Starts the job on the shared FfmpegRunner. If execute throws FfmpegException, the failure
     * layout is shown as for a failed job.
     */
    public final void runFfmpegCommand(final String[] cmd) {
        try {
            // execute receives the argument array. The callback methods below move the screen on,
            // and each of them reads fields set before this call.
            ffmpeg.execute(cmd, new FfmpegCallback(){
                @Override
                public void onStart() {
                }

                @Override
                public void onWarning(String message) {
                    // Every branch scans the finished file or files into the media store, with an
                    // empty completion listener, and opens SaveVideoFileActivity. video_Split
                    // scans both parts; every other tool, video_to_audio included, scans
                    // outputPath.
                    if (fromWhere.equals("video_to_audio")) {
                        MediaScannerConnection.scanFile(ShowProgressActivity.this, new String[]{outputPath}, null,
                                new MediaScannerConnection.OnScanCompletedListener() {
                                    @Override
                                    public void onScanCompleted(String path, Uri uri) {
                                    }
                                });

                        nextIntent = new Intent(getApplicationContext(), SaveVideoFileActivity.class);
                    } else if (fromWhere.equals("video_Split")) {

                        MediaScannerConnection.scanFile(ShowProgressActivity.this, new String[]{splitPath1,splitPath2}, null,
                                new MediaScannerConnection.OnScanCompletedListener() {
                                    @Override
                                    public void onScanCompleted(String path, Uri uri) {
                                    }
                                });

                        nextIntent = new Intent(getApplicationContext(), SaveVideoFileActivity.class);
                    }
                    else{

                        MediaScannerConnection.scanFile(ShowProgressActivity.this, new String[]{outputPath}, null,
                                new MediaScannerConnection.OnScanCompletedListener() {
                                    @Override
                                    public void onScanCompleted(String path, Uri uri) {
                                    }
                                });
                        nextIntent = new Intent(getApplicationContext(), SaveVideoFileActivity.class);
                    }
                    // fragment_postion carries the per-tool number chosen during setup.
                    // FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing
                    // SaveVideoFileActivity in the task instead of stacking a new one.
                    nextIntent.putExtra("show_type", "video");
                    nextIntent.putExtra("fragment_postion", fragmentPosition);
                    nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Either starts nextIntent at once, or calls g() on interstitialAd and leaves
                    // the start to the b() override.
                    launchNextActivity(ShowProgressActivity.this);
                }

                @Override
                public void onError(String message) {
                    // ffmpeg reports the elapsed output time between "time=" and " bitrate"
                    int startPosition = message.indexOf("time=");
                    int endPosition = message.indexOf(" bitrate");
                    if (startPosition != -1 && endPosition != -1) {
                        // For a line containing time=00:01:30.00 bitrate=, this substring is
                        // 00:01:30.00.
                        String progressTime = message.substring(startPosition + "time=".length(), endPosition);
                        if (progressTime != "") {
                            try {

                                // Parsing the time as a UTC date on 1970-01-01 turns it into
                                // milliseconds since midnight, so 00:01:30.00 becomes 90000.
                                // Without UTC, the local zone offset would shift the result.
                                SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                                dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));

                                String input = "1970-01-01 " + progressTime;

                                Date date = dateFormatter.parse(input);

                                int timeInMillis = (int) (float) date.getTime();

                                // Integer percentage of the expected length: 90000 * 100 / 180000
                                // = 50. A videoDuration of 0 throws ArithmeticException, which the
                                // catch below absorbs, so no progress is shown. Values above 100
                                // are skipped. timeInMillis * 100 stays within int range up to
                                // 21474836 ms, about 5.9 hours.
                                int value = timeInMillis * 100 / (int) videoDuration;
                                if (value <= 100) {
                                    seekBar.setProgress(value);
                                    progressCountText.setText(value + "%");
                                    // Elapsed time is split into hours, minutes and seconds:
                                    // 3725000 ms is 3725 s, giving 1 h, 2 min and 5 s. The total
                                    // after the slash comes from AppUtils.formatMillis.
                                    int timeinsecond = timeInMillis/1000;
                                    long hour = timeinsecond / 3600;
                                    long mins = (timeinsecond % 3600) / 60;
                                    int secs = timeinsecond % 60;
                                    String timeFormat = getResources().getString(R.string.durationformatprogress);
                                    timeText.setText(String.format(timeFormat, hour, mins, secs) + "/" + AppUtils.formatMillis((int) videoDuration));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onOutput(String output) {
                    // onOutput shows the failure layout: the progress views are hidden and
                    // failLayout is made visible. Nothing here opens the next screen.
                    finished = true;
                    progressLayout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    warningText.setVisibility(View.GONE);
                    failLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onDone() {
                    // Only records the end of the job. The next screen is opened from onWarning.
                    finished = true;
                }
            });

        } catch (FfmpegException e) {
            // Gives the same failure display as onOutput when execute itself throws.
            e.printStackTrace();
            finished = true;
            progressLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            warningText.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Static, but reads and acts through the given activity. When interstitialAd exists and a()
     * returns true, it calls g() and returns without starting nextIntent or finishing; the b()
     * override set in onCreate does both. Otherwise nextIntent, which must already be built, is
     * started and the activity finishes at once.
     */
    public static void launchNextActivity(ShowProgressActivity activity) {
        if (activity.interstitialAd != null && activity.interstitialAd.a()) {
            activity.interstitialAd.g();
        }
        else {
            activity.startActivity(activity.nextIntent);
            activity.finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only delegates to the superclass. Nothing here stops the FfmpegRunner job or detaches its
     * callbacks.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
