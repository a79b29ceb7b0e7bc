/*
 * Runs one audio edit job, chosen by the "from_where" extra, through the shared ffmpeg runner
 * while showing a circular progress bar, a percentage and elapsed/total time. onCreate picks a
 * free output file name in that job's directory, builds the ffmpeg argument array and starts it.
 * Join, convert, reverse and bitrate jobs go through runFfmpeg, whose callback turns status lines
 * into progress, shows the failure view via showFailure, or on completion builds resultIntent and
 * hands over to finishWithResult. Omit and speed jobs pass their own handlers (ConcatTask,
 * AudioSaveHandler) instead. Pressing back while a job runs asks for confirmation, then cancels
 * the job and deletes its partial output.
 */
package com.lorvera.videoeditorpro;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import c.f.b.b.a.j;

import app.text.format.helper.StringHelper;
import app.video.task.AudioSaveHandler;
import app.video.task.ConcatTask;
import app.music.list.Song;
import app.shell.FfmpegCallback;
import app.shell.FfmpegRunner;
import app.shell.error.FfmpegException;
import app.video.task.util.AppUtils;

import com.lorvera.videoeditorpro.joiner.AudioJoinActivity;
import com.lorvera.videoeditorpro.saveaudiofile.SaveAudioFileActivity;
import com.lorvera.videoeditorpro.widget.CircularSeekBar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class ShowAudioProgressActivity extends AppCompatActivity {

    /**
     * Only one of these two layouts is meant to be visible; every failure path hides
     * progress_layout and shows fail_layout.
     */
    public LinearLayout progress_layout, fail_layout;
    public CircularSeekBar seekBar;
    public TextView progressCountText, time_text;
    /**
     * songDuration is the expected output length in milliseconds and is the divisor of the
     * progress percentage in onError; for a join it is the sum of all song durations.
     */
    public float songDuration, tempo, pitch;
    /**
     * outputPath is the single result file of the runFfmpeg jobs; showFailure deletes it and
     * onBackPressed passes it to the confirm dialog, and it stays null for the omit job.
     */
    public String fileName, inputPath, convertExtension, outputPath, fileExtension, songName, outputName;
    public j interstitialAd;
    /**
     * fragmentPosition is a per-job code (join 0, convert 2, reverse 3, omit 5, bitrate 6, speed
     * 7) sent to SaveAudioFileActivity as "fragment_postion".
     */
    public int fragmentPosition, bitrate;
    /**
     * minValue and maxValue are the start and end marks, in milliseconds, of the span the omit job
     * removes; totalDuration is that song's full length.
     */
    public long minValue, maxValue, totalDuration;
    /**
     * Set only by the omit job; the confirm dialog deletes both parts if they exist.
     */
    public File firstOutputFile,secondOutputFile;
    /**
     * Built only on success in onWarning, then started either by finishWithResult or by the
     * listener's b() callback set up in onCreate.
     */
    public Intent resultIntent;
    public Bundle extras;
    public String fromWhere;
    public FfmpegRunner ffmpeg;


    /**
     * With no runner, or a runner that is idle, the keep-screen-on flag is cleared and normal back
     * handling leaves the screen; a running job instead opens the confirm dialog and the method
     * returns without leaving. Any exception is swallowed.
     */
    @Override
    public void onBackPressed() {
        try {
            if (ffmpeg == null) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else if (ffmpeg.isRunning()) {
                String cancelProcessAlert = getResources().getString(R.string.cancel_process_alert);
                // The current outputPath is passed in so that confirming also deletes the partial
                // output file; the omit job has none during its first step (the dialog deletes its
                // parts).
                showConfirmDialog(cancelProcessAlert, outputPath == null ? null : new File(outputPath));
                return;
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }

            super.onBackPressed();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for the whole job; onBackPressed clears this flag when the screen
        // is left.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_progress);

        ffmpeg = FfmpegRunner.getInstance(this);
        // load() is called here, before any job in the switch below is started.
        FfmpegRunner.getInstance(ShowAudioProgressActivity.this).load();

        progress_layout = findViewById(R.id.progress_layout);
        seekBar = findViewById(R.id.seekbarMixing);
        progressCountText = findViewById(R.id.ProgressCountTextView);
        time_text = findViewById(R.id.time_text);
        fail_layout = findViewById(R.id.fail_layout);
        extras = getIntent().getExtras();
        // Without extras no job is started and only the ad setup at the end of onCreate runs.
        if (extras != null) {
            fromWhere = extras.getString("from_where");
            // A string switch throws NullPointerException on null, so "from_where" must be present
            // whenever the intent carries extras.
            switch (fromWhere) {
                // Joins every song in AudioJoinActivity.songList, in list order, into one MP3 in
                // joinAudioDir.
                case "join_audio":
                    fileExtension = extras.getString("input_file_formate");
                    fileName = extras.getString("file_name");
                    File outputDirectory = new File(AppUtils.joinAudioDir);
                    if (!outputDirectory.exists()) {
                        outputDirectory.mkdirs();
                    }
                    // pick the first output name that is not taken yet
                    int fileNumber = 0;
                    String mp3Extension = ".mp3";
                    File outFile = new File(outputDirectory, StringHelper.joinToBuilder(fileName, mp3Extension).toString());
                    // Tries the plain name first, then numberedBuilder names for 1, 2, 3, and so
                    // on, until the path is free.
                    while (outFile.exists()) {
                        fileNumber++;
                        outFile = new File(outputDirectory, StringHelper.numberedBuilder(fileName, fileNumber, mp3Extension).toString());
                    }
                    outputPath = outFile.getAbsolutePath();
                    fragmentPosition = 0;
                    ArrayList<Song> waveformList = AudioJoinActivity.songList;
                    ArrayList<String> concatInputSelector = new ArrayList<>();
                    StringBuilder concatSelector = StringHelper.builderOf("-filter_complex,");
                    for (int i = 0; i < waveformList.size(); i++) {
                        // songDuration starts at the field default of 0, so after the loop it
                        // holds the total length of all inputs.
                        songDuration = waveformList.get(i).duration + songDuration;
                        // Each path is an argument of its own, so a comma in it stays.
                        concatInputSelector.add("-i");
                        concatInputSelector.add(waveformList.get(i).path);
                        // For three songs the selector grows to
                        // "-filter_complex,[0:0][1:0][2:0]concat=n=3:v=0:a=1 [a]", which uses
                        // audio stream 0 of each input.
                        concatSelector.append("[");
                        concatSelector.append(i);
                        concatSelector.append(":0");
                        concatSelector.append("]");
                    }
                    concatSelector.append("concat=n=");
                    concatSelector.append(waveformList.size());
                    concatSelector.append(":v=0:a=1 [a]");
                    String[] concatInputArray = concatInputSelector.toArray(new String[0]);
                    // The filter graph has no comma, so this split gives exactly two arguments:
                    // "-filter_complex" and the whole graph.
                    String[] concatFilterArray = concatSelector.toString().split(",");
                    String[] mapArray = {"-map", "[a]", "-preset", "ultrafast", outFile.getAbsolutePath()};
                    // The final arguments run as all "-i path" pairs, then the filter, then "-map
                    // [a] -preset ultrafast" and the output path last.
                    String[] merged = new String[concatInputArray.length + concatFilterArray.length + mapArray.length];
                    System.arraycopy(concatInputArray, 0, merged, 0, concatInputArray.length);
                    System.arraycopy(concatFilterArray, 0, merged, concatInputArray.length, concatFilterArray.length);
                    System.arraycopy(mapArray, 0, merged, concatInputArray.length + concatFilterArray.length, mapArray.length);
                    runFfmpeg(merged);
                    break;
                // ffmpeg picks the output format from the file extension, so convertExtension
                // alone chooses the target format.
                case "convert_audio":
                    // The int extra is widened to float, still in milliseconds.
                    songDuration = extras.getInt("song_duration");
                    convertExtension = extras.getString("convert_extension_type");
                    inputPath = extras.getString("input_file_path");
                    fileName = extras.getString("file_name");

                    outputDirectory = new File(AppUtils.convertAudioDir);
                    if (!outputDirectory.exists()) {
                        outputDirectory.mkdirs();
                    }

                    fileNumber = 0;
                    String baseName = this.fileName;
                    String extension = StringHelper.builderOf(".").append(convertExtension).toString();
                    File convertedFile = new File(outputDirectory, StringHelper.joinToBuilder(baseName, extension).toString());
                    while (convertedFile.exists()) {
                        fileNumber++;
                        convertedFile = new File(outputDirectory, StringHelper.numberedBuilder(baseName, fileNumber, extension).toString());
                    }
                    outputPath = convertedFile.getAbsolutePath();
                    fragmentPosition = 2;
                    String[] cmdVoice = new String[]{"-y", "-i", inputPath, "-strict", "experimental", "-preset", "ultrafast", convertedFile.getAbsolutePath(), "-hide_banner"};
                    runFfmpeg(cmdVoice);


                    break;
                // Writes the input reversed with the areverse filter, keeping the input's own
                // extension.
                case "reverse_audio":
                    inputPath = extras.getString("input_file_path");
                    fileName = extras.getString("file_name");
                    fileExtension = ShowProgressActivity.getFileExtension(inputPath);
                    songDuration = extras.getInt("song_duration");

                    outputDirectory = new File(AppUtils.reverseAudioDir);
                    if (!outputDirectory.exists()) {
                        outputDirectory.mkdirs();
                    }

                    fileNumber = 0;
                    baseName = this.fileName;
                    extension = StringHelper.builderOf(".").append(fileExtension).toString();
                    File reversedFile = new File(outputDirectory, StringHelper.joinToBuilder(baseName, extension).toString());
                    while (reversedFile.exists()) {
                        fileNumber++;
                        reversedFile = new File(outputDirectory, StringHelper.numberedBuilder(baseName, fileNumber, extension).toString());
                    }
                    outputPath = reversedFile.getAbsolutePath();
                    fragmentPosition = 3;
                    String cmdVoice2[] = new String[]{"-i", inputPath, "-af", "areverse", "-preset", "ultrafast", reversedFile.getAbsolutePath(), "-hide_banner"};
                    runFfmpeg(cmdVoice2);
                    break;
                // Removes the span between minValue and maxValue by writing the audio before and
                // after it as two parts, which ConcatTask receives afterwards.
                case "omit_audio":

                    inputPath = extras.getString("song_path");
                    fileExtension = ShowProgressActivity.getFileExtension(inputPath);
                    fileName = extras.getString("file_name");

                    minValue = extras.getLong("min_value");
                    maxValue = extras.getLong("max_value");

                    totalDuration = extras.getInt("song_duration");
                    songName = extras.getString("song_name");
                    // The remaining length: for example, total 180000, min 30000 and max 90000
                    // give 180000 - 90000 + 30000 = 120000 ms.
                    songDuration = totalDuration - maxValue + minValue;

                    outputDirectory = new File(AppUtils.omitAudioDir);
                    if (!outputDirectory.exists()) {
                        outputDirectory.mkdirs();
                    }

                    fileNumber = 0;
                    // Part names come from songName with "1" or "2" appended, not from fileName.
                    String firstName = StringHelper.appendAll(new StringBuilder(), songName, "1");
                    String secondName = StringHelper.appendAll(new StringBuilder(), songName, "2");
                    String fileExtension2 = StringHelper.builderOf(".").append(fileExtension).toString();
                    File firstFile = new File(outputDirectory, StringHelper.join(firstName, fileExtension2));
                    File secondFile = new File(outputDirectory, StringHelper.join(secondName, fileExtension2));
                    // fileNumber is shared by both loops, so the second part's numbering continues
                    // from the first: if name1.ext is taken and name11.ext is free, fileNumber is
                    // 1, and a taken name2.ext is followed by a try of name22.ext.
                    while (firstFile.exists()) {
                        fileNumber++;
                        firstFile = new File(outputDirectory, firstName + fileNumber + fileExtension2);
                    }
                    while (secondFile.exists()) {
                        fileNumber++;
                        secondFile = new File(outputDirectory, secondName + fileNumber + fileExtension2);
                    }

                    this.firstOutputFile = firstFile;
                    this.secondOutputFile = secondFile;
                    fragmentPosition = 5;
                    // keeps the audio before the start mark and after the end mark as two parts
                    String[] cmdVoice3 = {"-i", inputPath, "-t", StringHelper.appendQuotient(minValue, 1000L, StringHelper.builderOf("")), "-c", "copy", firstFile.getAbsolutePath(),
                            "-ss", StringHelper.appendQuotient(maxValue, 1000L, StringHelper.builderOf("")), "-codec", "copy", "-preset", "ultrafast",
                            secondFile.getAbsolutePath(), "-hide_banner"};
                    // This job runs with ConcatTask instead of runFfmpeg, so runFfmpeg's progress
                    // handling does not apply. A launch failure shows the failure view.
                    try {
                        ffmpeg.execute(cmdVoice3, new ConcatTask(this, outputDirectory, firstFile, secondFile));
                    } catch (FfmpegException e) {
                        progress_layout.setVisibility(View.GONE);
                        fail_layout.setVisibility(View.VISIBLE);
                    }
                    break;
                // Re-encodes the input at the chosen bitrate; a selected_bitrate of 128 becomes
                // the argument "128k".
                case "bitrate_audio":
                    inputPath = extras.getString("input_file_path");
                    fileName = extras.getString("file_name");
                    fileExtension = ShowProgressActivity.getFileExtension(inputPath);
                    songDuration = extras.getInt("song_duration");
                    bitrate = extras.getInt("selected_bitrate");

                    outputDirectory = new File(AppUtils.bitrateAudioDir);
                    if (!outputDirectory.exists()) {
                        outputDirectory.mkdirs();
                    }

                    fileNumber = 0;
                    baseName = this.fileName;
                    extension = StringHelper.builderOf(".").append(fileExtension).toString();
                    File bitrateFile = new File(outputDirectory, StringHelper.join(baseName, extension));
                    while (bitrateFile.exists()) {
                        fileNumber++;
                        // Numbered names are plain concatenation: base "track", number 1 and
                        // ".mp3" give "track1.mp3".
                        bitrateFile = new File(outputDirectory, baseName + fileNumber + extension);
                    }

                    outputPath = bitrateFile.getAbsolutePath();
                    fragmentPosition = 6;
                    String cmdVoice5[] = {"-i", inputPath, "-ab", bitrate + "k", "-preset", "ultrafast", bitrateFile.getAbsolutePath(), "-hide_banner"};
                    runFfmpeg(cmdVoice5);

                    break;
                // Changes tempo with atempo and pitch through a changed sample rate, always
                // encoding to MP3 with libmp3lame.
                case "speed_audio":
                    inputPath = extras.getString("input_file_path");
                    this.fileName = extras.getString("file_name");
                    fileExtension = ShowProgressActivity.getFileExtension(inputPath);
                    songDuration = extras.getInt("song_duration");
                    tempo = extras.getFloat("tempo");
                    pitch = extras.getFloat("pitch");
                    float duration = songDuration;

                    // Used when the input's format cannot be read; the try block replaces it with
                    // the sample rate of track 0 only.
                    int sampleRate = 44100;
                    try {
                        MediaExtractor mediaExtractor = new MediaExtractor();
                        mediaExtractor.setDataSource(inputPath);
                        MediaFormat mediaFormat = mediaExtractor.getTrackFormat(0);
                        if (mediaFormat != null) {
                            sampleRate = mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                        }
                        mediaExtractor.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    outputDirectory = new File(AppUtils.speedAudioDir);
                    if (!outputDirectory.exists()) {
                        outputDirectory.mkdirs();
                    }
                    baseName = this.fileName;
                    extension = ".mp3";
                    File speedFile = new File(outputDirectory, StringHelper.joinToBuilder(baseName, extension).toString());
                    fileNumber = 0;
                    while (speedFile.exists()) {
                        fileNumber++;
                        speedFile = new File(outputDirectory, StringHelper.numberedBuilder(baseName, fileNumber, extension).toString());
                    }

                    outputPath = speedFile.getAbsolutePath();
                    fragmentPosition = 7;
                    // With tempo 1.5, pitch 1.0 and 44100 Hz the filter reads
                    // "atempo=1.5,asetrate=44100.0", because both values are floats.
                    String cmdMono[] = new String[]{"-i", inputPath, "-filter:a", "atempo=" + tempo + ",asetrate=" + (sampleRate * pitch), "-acodec", "libmp3lame", "-preset", "ultrafast", speedFile.getAbsolutePath(), "-hide_banner"};
                    try {
                        // Expected output length for AudioSaveHandler: 120000 ms at tempo 1.5 and
                        // pitch 1.0 gives 120000 / 1.5 = 80000 ms.
                        float durationFinal = duration / (tempo * pitch);
                        ffmpeg.execute(cmdMono, new AudioSaveHandler(this, durationFinal));
                    } catch (Exception e) {
                        progress_layout.setVisibility(View.GONE);
                        fail_layout.setVisibility(View.VISIBLE);
                    }

                // Unknown "from_where" values start no job.
                default:
                    break;
            }
        }

        // The listener's b() callback starts resultIntent and finishes, the same two steps
        // finishWithResult takes when it does not call g().
        interstitialAd = new j(ShowAudioProgressActivity.this);
        interstitialAd.e(getString(R.string.InterstitialAd));
        interstitialAd.d(new c.f.b.b.a.b_2() {

            @Override
            public void b() {
                startActivity(resultIntent);
                finish();
            }
        });
        // c(adRequest) is called only when both b() and a() return false.
        if (!interstitialAd.b() && !interstitialAd.a()) {
            c.f.b.b.a.d adRequest = new c.f.b.b.a.d.a_2().b();
            interstitialAd.c(adRequest);
        }
    }

    /**
     * Stops the runner, deletes the partial output file when outputPath is set, and swaps to the
     * failure view; nothing is deleted for the omit job because its outputPath stays null.
     */
    public static void showFailure(ShowAudioProgressActivity activity) {
        activity.ffmpeg.cancel();
        if (activity.outputPath != null) {
            final File outFile = new File(activity.outputPath);
            if (outFile.exists()) {
                outFile.delete();
            }
        }

        activity.progress_layout.setVisibility(View.GONE);
        activity.fail_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Launches ffmpeg with the given arguments. A runner that refuses the job shows the failure
     * view; a missing native library is printed and leaves the progress screen as it is.
     */
    public final void runFfmpeg(String[] cmd) {
        try {
            ffmpeg.execute(cmd, new FfmpegCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onDone() {
                }

                // Any call here is treated as failure.
                @Override
                public void onOutput(String output) {
                    showFailure(ShowAudioProgressActivity.this);
                }

                // This callback is the success path: the output is handed to the media scanner so
                // other apps can index it, then resultIntent is built for SaveAudioFileActivity.
                // CLEAR_TOP removes activities above an existing SaveAudioFileActivity in the
                // task.
                @Override
                @SuppressLint("WrongConstant")
                public void onWarning(String output) {
                    MediaScannerConnection.scanFile(ShowAudioProgressActivity.this, new String[]{outputPath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
                    resultIntent = new Intent(getApplicationContext(), SaveAudioFileActivity.class);
                    resultIntent.putExtra("show_type", "audio");
                    resultIntent.putExtra("fragment_postion", fragmentPosition);
                    resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    finishWithResult(ShowAudioProgressActivity.this);
                }

                // Status lines arrive here and drive the progress display.
                @Override
                public void onError(String s) {

                    // reads the "time=" value of an ffmpeg status line to update the progress
                    int timePosition = s.indexOf("time=");
                    // A line holding "time=00:01:05.00 bitrate=..." yields the substring
                    // "00:01:05.00".
                    int bitratePosition = s.indexOf(" bitrate");
                    if (timePosition != -1 && bitratePosition != -1) {
                        String substring = s.substring(timePosition + 5, bitratePosition);
                        if (substring != "") {
                            Date dateTime = null;
                            try {
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                                // Prefixing the epoch date and parsing in UTC makes getTime()
                                // equal the elapsed time: "00:01:05.00" gives 65000 ms.
                                dateTime = simpleDateFormat.parse("1970-01-01 " + substring);

                                int currentProgress = (int) (float) dateTime.getTime();

                                // With songDuration 130000, 65000 * 100 / 130000 = 50. A
                                // songDuration under 1 ms casts to 0 and throws
                                // ArithmeticException, which the catch below absorbs. The int
                                // product overflows once elapsed time passes about 21474836 ms.
                                int percentageprogress = (currentProgress * 100) / (int) songDuration;
                                // Percentages above 100 leave the display as it is.
                                if (percentageprogress <= 100) {
                                    seekBar.setProgress(percentageprogress);
                                    progressCountText.setText(percentageprogress + "%");
                                    // 65000 ms gives 65 seconds, so 0 hours, 1 minute and 5
                                    // seconds.
                                    int seconds = currentProgress / 1000;
                                    long hours = seconds / 3600;
                                    seconds = seconds % 3600;
                                    long minutes = seconds / 60;
                                    seconds = seconds % 60;

                                    String hms = String.format(getResources().getString(R.string.durationformatprogress), hours, minutes, seconds);
                                    String totalDurationStr = AppUtils.formatMillis((int) songDuration);

                                    time_text.setText(hms + "/" + totalDurationStr);
                                } else {
                                    return;
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        } catch (FfmpegException e) {
            e.printStackTrace();
            progress_layout.setVisibility(View.GONE);
            fail_layout.setVisibility(View.VISIBLE);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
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

    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * resultIntent must already be set. When the ad object exists and its a() returns true, only
     * g() is called here and leaving the screen is left to the b() callback; otherwise
     * resultIntent starts at once and this activity finishes.
     */
    public static void finishWithResult(ShowAudioProgressActivity activity) {
        if (activity.interstitialAd != null && activity.interstitialAd.a()) {
            activity.interstitialAd.g();
        } else {
            activity.startActivity(activity.resultIntent);
            activity.finish();
        }
    }

    /**
     * The icon and job name shown depend on fromWhere. Closing the dialog through cancel_image
     * leaves the job running. Confirming cancels ffmpeg, deletes both omit parts and the passed
     * file when they exist, and finishes without showing any result screen.
     */
    @SuppressLint({"WrongConstant"})
    public void showConfirmDialog(String msg, File file) {
        Dialog dialog = new Dialog(this, R.style.NewDialog);
        dialog.setContentView(R.layout.dialog_permission_alert);
        // Only the close icon or the yes button can end the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView messageText = dialog.findViewById(R.id.message_text);
        TextView yesBtn = dialog.findViewById(R.id.ok_text);
        TextView processname = dialog.findViewById(R.id.processname);
        dialog.findViewById(R.id.cancel_image).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        if (fromWhere.equals("join_audio")) {
            ((ImageView) dialog.findViewById(R.id.convert_image)).setImageResource(R.drawable.ic_join);
            processname.setText(getResources().getString(R.string.join_audio));
        } else if (fromWhere.equals("convert_audio")) {
            ((ImageView) dialog.findViewById(R.id.convert_image)).setImageResource(R.drawable.ic_converter);
            processname.setText(getResources().getString(R.string.convert_audio));
        } else if (fromWhere.equals("omit_audio")) {
            ((ImageView) dialog.findViewById(R.id.convert_image)).setImageResource(R.drawable.ic_omit);
            processname.setText(getResources().getString(R.string.omit_audio));
        } else if (fromWhere.equals("bitrate_audio")) {
            ((ImageView) dialog.findViewById(R.id.convert_image)).setImageResource(R.drawable.ic_resizer);
            processname.setText(getResources().getString(R.string.bitrate_audio));
        } else if (fromWhere.equals("speed_audio")) {
            ((ImageView) dialog.findViewById(R.id.convert_image)).setImageResource(R.drawable.ic_speed);
            processname.setText(getResources().getString(R.string.speed_audio));
        } else if (fromWhere.equals("reverse_audio")) {
            ((ImageView) dialog.findViewById(R.id.convert_image)).setImageResource(R.drawable.ic_reverse);
            processname.setText(getResources().getString(R.string.reverse_audio));
        } else if (fromWhere.equals("mix_audio")) {
            ((ImageView) dialog.findViewById(R.id.convert_image)).setImageResource(R.drawable.mixer);
            processname.setText(getResources().getString(R.string.mix_audio));
        }

        yesBtn.setText(getResources().getString(R.string.yes));
        messageText.setText(msg);
        yesBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();

                ffmpeg.cancel();
                if (firstOutputFile != null && firstOutputFile.exists()){
                    firstOutputFile.delete();
                }

                if (secondOutputFile !=null && secondOutputFile.exists()){
                    secondOutputFile.delete();
                }

                if (file != null && file.exists())
                    file.delete();
                finish();
            }
        });

        dialog.show();
    }

}
