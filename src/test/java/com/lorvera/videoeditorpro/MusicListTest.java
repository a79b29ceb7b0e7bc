/*
 * Checks the music list screen under Robolectric. It covers which stored songs are listed, where a
 * row tap leads for each song key, and the row menu's ringtone, delete and rename actions. setUp
 * installs the host, and each test makes its tones before opening the list, then idles the main
 * looper. Rows are found through the static ListMusicActivity.audioList. The tests also check that
 * this list and the adapter hold the same objects after each change.
 */
package com.lorvera.videoeditorpro;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import app.music.list.MusicListAdapter;

import com.lorvera.videoeditorpro.cutter.AudioCutActivity;
import com.lorvera.videoeditorpro.musicalbum.ListMusicActivity;
import com.lorvera.videoeditorpro.resize.AudioBitrateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MusicListTest {

    @Before
    public void setUp() {
        Host.install();
    }

    private ListMusicActivity open(String key) {
        // Idling runs the work posted during setup before the test reads the list.
        ListMusicActivity activity = Robolectric.buildActivity(ListMusicActivity.class, new Intent().putExtra("song_key", key)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Builds the row view straight from the adapter, without a layout pass, so its click handler
     * can be performed directly.
     */
    private static View row(Activity activity, int i) {
        ListView list = activity.findViewById(R.id.media_list);
        return list.getAdapter().getView(i, null, list);
    }

    /**
     * The list order is not fixed by the test, so the row is found by path. This holds only for
     * one or two songs: any file not at index 0 is taken to be at 1.
     */
    private static int indexOf(File file) {
        return ListMusicActivity.audioList.get(0).path.equals(file.getPath()) ? 0 : 1;
    }

    @Test
    public void listsAudioAndOpensTheToolOfItsKey() throws Exception {
        assertEquals(View.VISIBLE, open("cut_audio").findViewById(R.id.empty_view).getVisibility());

        File mp3 = Host.makeAudio("a.mp3", 2);
        File wav = Host.makeAudio("b.wav", 3);
        ListMusicActivity activity = open("cut_audio");
        ListView list = activity.findViewById(R.id.media_list);
        // Both the mp3 and the wav show, and each adapter item is the very object held in
        // audioList.
        assertEquals(2, list.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            assertSame(ListMusicActivity.audioList.get(i), list.getAdapter().getItem(i));
        }
        // The wav was made 3 s long, and Host registered that duration with the metadata shadow,
        // so 3000 ms within 100.
        assertEquals(3000, ListMusicActivity.audioList.get(indexOf(wav)).duration, 100);

        row(activity, indexOf(wav)).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AudioCutActivity.class.getName(), next.getComponent().getClassName());
        // The cut tool receives the row index as position rather than the path, so it depends on
        // the same audioList order.
        assertEquals(indexOf(wav), next.getIntExtra("position", -1));

        // The bitrate tool takes only mp3 and m4a.
        activity = open("bitrate_audio");
        row(activity, indexOf(wav)).performClick();
        // A refused row starts nothing and only shows the bitrate_error toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.bitrate_error), ShadowToast.getTextOfLatestToast());
        row(activity, indexOf(mp3)).performClick();
        assertEquals(AudioBitrateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A picker key returns the path to the screen that asked.
        activity = open("join_audio");
        row(activity, indexOf(mp3)).performClick();
        // A picker key finishes the list with RESULT_OK and the path in musicpath, which is what
        // the asking screen receives.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(mp3.getPath(), shadowOf(activity).getResultIntent().getStringExtra("musicpath"));
    }

    @Test
    public void setAsRingtoneMakesItTheDefault() throws Exception {
        Host.makeAudio("tone.mp3", 2);
        ListMusicActivity activity = open("cut_audio");
        VideoListTest.menu(row(activity, 0), R.id.set_as).findViewById(R.id.set_as_ringtone).performClick();
        // The default ringtone must be the store's content URI for the row's mediaId, not the file
        // path.
        assertEquals(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ListMusicActivity.audioList.get(0).mediaId),
                RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void deleteAndRenameChangeTheFileAndBothLists() throws Exception {
        File a = Host.makeAudio("a.mp3", 2);
        File b = Host.makeAudio("b.mp3", 2);
        ListMusicActivity activity = open("cut_audio");
        // The adapter is kept so that after delete and rename the test can check it still serves
        // what the activity's list holds.
        MusicListAdapter adapter = (MusicListAdapter) ((ListView) activity.findViewById(R.id.media_list)).getAdapter();

        // Confirming the delete dialog must remove the file from disk, from audioList and from the
        // adapter.
        VideoListTest.menu(row(activity, indexOf(a)), R.id.action_delete).findViewById(R.id.ok_text).performClick();
        assertFalse(a.exists());
        assertEquals(1, ListMusicActivity.audioList.size());
        assertEquals(1, adapter.getCount());
        assertSame(ListMusicActivity.audioList.get(0), adapter.getItem(0));
        assertEquals(b.getPath(), ListMusicActivity.audioList.get(0).path);

        // Renames b to song; the extension and folder are kept, so the file becomes song.mp3
        // beside the old one.
        VideoListTest.rename(row(activity, 0), "b", "song");
        File renamed = new File(b.getParent(), "song.mp3");
        assertTrue(renamed.exists());
        assertFalse(b.exists());
        assertEquals(renamed.getPath(), ListMusicActivity.audioList.get(0).path);
        // The adapter's own songs field must carry the new title as well.
        assertEquals("song", adapter.songs.get(0).title);
    }
}
