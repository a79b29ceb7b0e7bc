package com.lorvera.videoeditorpro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.music.player.MusicPlayerAdapter;
import app.video.task.util.AppUtils;
import c.f.b.a.d0;

import com.lorvera.videoeditorpro.converter.AudioConvertActivity;
import com.lorvera.videoeditorpro.cutter.AudioCutActivity;
import com.lorvera.videoeditorpro.joiner.AudioJoinActivity;
import com.lorvera.videoeditorpro.musicalbum.ListMusicActivity;
import com.lorvera.videoeditorpro.reverse.ReverseAudioActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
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

    /** A tool screen's preview player that records its last seek (the stand-in keeps no position) and its releases. */
    static class Preview extends d0 {
        long sought = -1;
        int releases;

        @Override
        public void z0(long ms) {
            sought = ms;
        }

        @Override
        public void a() {
            releases++;
            super.a();
        }
    }

    /** Opens the tool screen that the list row started, and keeps its controller to end it. */
    private static <T extends Activity> ActivityController<T> screen(Class<T> tool, Activity list) {
        ActivityController<T> screen = Robolectric.buildActivity(tool, shadowOf(list).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Drags a thumb of the cutter's range bar from one place to another (fractions of its width). */
    private static void drag(AudioCutActivity cut, float from, float to) {
        long now = SystemClock.uptimeMillis();
        int width = cut.rangeSeekbar.getWidth();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            cut.rangeSeekbar.dispatchTouchEvent(MotionEvent.obtain(now, now, actions[i], width * (i == 0 ? from : to), 5, 0));
        }
    }

    @Test
    public void cutLastsTheChosenRange() throws Exception {
        File song = Host.makeAudio("song.mp3", 6);
        ActivityController<AudioCutActivity> screen = screen(AudioCutActivity.class, tap("cut_audio", song));
        AudioCutActivity cut = screen.get();
        Preview preview = new Preview();
        cut.player = preview;
        // 0-6 s becomes 2-5 s.
        cut.plusStartImage.performClick();
        cut.plusStartImage.performClick();
        cut.minusEndImage.performClick();
        cut.cutNowLayout.performClick();
        Steps.name("part");
        Steps.savedAudio(cut, 1);
        File out = new File(AppUtils.cutAudioDir, "part.mp3");
        assertEquals(out.getPath(), cut.outputPath);
        assertEquals(3.0, Steps.seconds(out), 0.15);
        // The screen finished on the way to the saved files; destroyed, it releases its player and the focus.
        assertTrue(cut.isFinishing());
        screen.pause().stop().destroy();
        assertEquals(1, preview.releases);
        assertEquals(cut.audioFocusListener, shadowOf(cut.audioManager).getLastAbandonedAudioFocusListener());
    }

    @Test
    public void draggingEitherEndSeeksThePreview() throws Exception {
        ActivityController<AudioCutActivity> screen = screen(AudioCutActivity.class, tap("cut_audio", Host.makeAudio("song.mp3", 6)));
        AudioCutActivity cut = screen.get();
        Preview preview = new Preview();
        cut.player = preview;
        drag(cut, 0, 0.5f);
        long start = (Long) cut.rangeSeekbar.getSelectedMinValue();
        assertTrue(start > 2000);
        assertEquals(start, preview.sought);
        drag(cut, 1, 0.75f);
        long end = (Long) cut.rangeSeekbar.getSelectedMaxValue();
        assertTrue(end > start && end < 5000);
        assertEquals(end, preview.sought);
        // Cancel leaves the screen; back releases the player, and the destroy after it does not again.
        cut.cancelLayout.performClick();
        assertTrue(cut.isFinishing());
        screen.pause().stop().destroy();
        assertEquals(1, preview.releases);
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
        ActivityController<ReverseAudioActivity> screen = screen(ReverseAudioActivity.class, tap("reverse_audio", song));
        ReverseAudioActivity reverse = screen.get();
        Preview preview = new Preview();
        reverse.player = preview;
        reverse.cutNowLayout.performClick();
        Steps.name("backwards");
        File out = progress(reverse, 3);
        assertEquals(new File(AppUtils.reverseAudioDir, "backwards.mp3"), out);
        assertTrue(loudness(song, 0) > -30 && loudness(song, 2) < -80);
        assertTrue(loudness(out, 0) < -80 && loudness(out, 2) > -30);
        // The screen stays behind the job; destroyed without a back press, it releases its player and the focus.
        screen.pause().stop().destroy();
        assertEquals(1, preview.releases);
        assertEquals(reverse.audioFocusListener, shadowOf(reverse.audioManager).getLastAbandonedAudioFocusListener());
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
