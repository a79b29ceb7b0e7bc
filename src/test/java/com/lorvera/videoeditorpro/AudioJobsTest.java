package com.lorvera.videoeditorpro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.music.player.MusicPlayerAdapter;
import app.video.task.util.AppUtils;

import com.lorvera.videoeditorpro.converter.AudioConvertActivity;
import com.lorvera.videoeditorpro.cutter.AudioCutActivity;
import com.lorvera.videoeditorpro.joiner.AudioJoinActivity;
import com.lorvera.videoeditorpro.musicalbum.ListMusicActivity;
import com.lorvera.videoeditorpro.reverse.ReverseAudioActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cutter, reverse, joiner and converter, each from its list row (or button) to the saved file. */
@RunWith(RobolectricTestRunner.class)
public class AudioJobsTest extends JobTest {
    /** Taps the file's row in the music list opened with the key. */
    private static ListMusicActivity tap(String key, File file) {
        return Steps.tapSong(new Intent().putExtra("song_key", key), file);
    }

    /** Runs the progress screen the tool started and returns its output. */
    private static File progress(Activity tool, int tab) throws Exception {
        return new File(Steps.audioProgress(tool, tab).outputPath);
    }

    @Test
    public void cutLastsTheChosenRange() throws Exception {
        File song = Host.makeAudio("song.mp3", 6);
        AudioCutActivity cut = Steps.open(AudioCutActivity.class, tap("cut_audio", song));
        // 0-6 s becomes 2-5 s.
        cut.plusStartImage.performClick();
        cut.plusStartImage.performClick();
        cut.minusEndImage.performClick();
        cut.cutNowLayout.performClick();
        Steps.name("part");
        Steps.savedAudio(cut, 1);
        File out = new File(AppUtils.OUTPUT_DIR, "part.mp3");
        assertEquals(out.getPath(), cut.outputPath);
        assertEquals(3.0, Steps.seconds(out), 0.15);
    }

    /** The mean volume (dB) of the second of the file that starts at the given second. */
    private static double loudness(File file, int second) throws Exception {
        Matcher volume = Pattern.compile("mean_volume: (\\S+) dB").matcher(Host.run("ffmpeg", "-ss", "" + second, "-t", "1",
                "-i", file.getPath(), "-af", "volumedetect", "-f", "null", "-"));
        assertTrue(volume.find());
        return Double.parseDouble(volume.group(1));
    }

    @Test
    public void reverseIsTheInputBackwards() throws Exception {
        // A second of tone, then two of silence.
        File source = new File(Files.createTempDirectory("media").toFile(), "tone.mp3");
        Host.run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=1", "-af", "apad=pad_dur=2", source.getPath());
        File song = Host.addMedia(source);
        ReverseAudioActivity reverse = Steps.open(ReverseAudioActivity.class, tap("reverse_audio", song));
        reverse.cutNowLayout.performClick();
        Steps.name("backwards");
        File out = progress(reverse, 3);
        assertEquals(new File(AppUtils.reverseAudioDir, "backwards.mp3"), out);
        assertTrue(loudness(song, 0) > -30 && loudness(song, 2) < -80);
        assertTrue(loudness(out, 0) < -80 && loudness(out, 2) > -30);
    }

    @Test
    public void joinLastsTheSumAndItsRowsPlay() throws Exception {
        File first = Host.makeAudio("first.mp3", 2);
        // A comma in a song's name is plain text in its path.
        File second = Host.makeAudio("second, live.mp3", 3);
        AudioJoinActivity join = Robolectric.buildActivity(AudioJoinActivity.class).setup().get();
        join.findViewById(R.id.cut_now_layout).performClick();
        assertEquals(join.getString(R.string.join_two_songs), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(join).getNextStartedActivity());
        for (File file : new File[]{first, second}) {
            join.findViewById(R.id.add_audio).performClick();
            Intent pick = shadowOf(join).getNextStartedActivity();
            assertEquals("join_audio", pick.getStringExtra("song_key"));
            ListMusicActivity list = tap("join_audio", file);
            shadowOf(join).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        }
        assertEquals(2, AudioJoinActivity.songList.size());
        assertEquals(second.getPath(), AudioJoinActivity.songList.get(1).path);

        // A row opens the play dialog, which plays at once; its button pauses.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = join.findViewById(R.id.song_list);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog player = ShadowDialog.getLatestDialog();
        assertTrue(player.isShowing());
        assertTrue(MusicPlayerAdapter.mediaPlayer.isPlaying());
        player.findViewById(R.id.play_pause).performClick();
        assertFalse(MusicPlayerAdapter.mediaPlayer.isPlaying());
        player.cancel();

        join.findViewById(R.id.cut_now_layout).performClick();
        Steps.name("both");
        File out = progress(join, 0);
        assertEquals(new File(AppUtils.joinAudioDir, "both.mp3"), out);
        assertEquals(5.0, Steps.seconds(out), 0.2);
    }

    /** Converts the song to the format at the grid's index under the name, and returns the output. */
    private static File convert(File song, int format, String name) throws Exception {
        AudioConvertActivity convert = Steps.open(AudioConvertActivity.class, tap("convert_audio", song));
        RecyclerView grid = convert.findViewById(R.id.audio_type_recyceler);
        grid.findViewHolderForAdapterPosition(format).itemView.performClick();
        convert.findViewById(R.id.cut_now_layout).performClick();
        Steps.name(name);
        return progress(convert, 2);
    }

    @Test
    public void convertWritesTheChosenFormat() throws Exception {
        File out = convert(Host.makeAudio("song.mp3", 2), 3, "tune");
        assertEquals(new File(AppUtils.convertAudioDir, "tune.flac"), out);
        assertEquals("flac", Host.probe(out, "format=format_name"));
        assertEquals(2.0, Steps.seconds(out), 0.1);
    }

    @Test
    public void takenNamesAreCounted() throws Exception {
        File song = Host.makeAudio("song.mp3", 1);
        for (String expected : new String[]{"same.wav", "same1.wav", "same2.wav"}) {
            assertEquals(new File(AppUtils.convertAudioDir, expected), convert(song, 2, "same"));
        }
    }
}
