/*
 * Runs replace audio end to end. The screen first refuses to start without a video, then without a
 * song. It then takes a video picked from the video list and a song returned by the music list,
 * and the saved file is probed for its picture size and sound length. Last, it opens the song's
 * play dialog and recreates the screen to check that the static player and handler loop are
 * released.
 */
package com.lorvera.videoeditorpro;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import app.video.task.util.AppUtils;

import com.lorvera.videoeditorpro.musicalbum.ListMusicActivity;
import com.lorvera.videoeditorpro.replaceaudio.ReplaceAudioActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Replace audio: a video and a song picked from their lists make a video with the song's sound. */
@RunWith(RobolectricTestRunner.class)
public class ReplaceAudioTest extends JobTest {
    @Test
    public void replacedFileHasTheVideosPictureAndTheSongsSound() throws Exception {
        File video = Host.makeVideo("clip.mp4", 4);
        File song = Host.makeAudio("song.mp3", 2);
        ReplaceAudioActivity screen = Robolectric.buildActivity(ReplaceAudioActivity.class).setup().get();
        // The first refusal must name the video, so the video is checked before the audio.
        screen.replaceAudioLayout.performClick();
        assertEquals(screen.getString(R.string.no_video_selected), ShadowToast.getTextOfLatestToast());
        VideoJoinSplitTest.pick(screen, screen.addVideoLayout, video);
        screen.replaceAudioLayout.performClick();
        assertEquals(screen.getString(R.string.no_audio_selected), ShadowToast.getTextOfLatestToast());

        screen.addAudioLayout.performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        ListMusicActivity list = Steps.tapSong(open, song);
        // The list's result intent is delivered by hand with receiveResult, matched to the intent
        // that opened the list.
        shadowOf(screen).receiveResult(open, Activity.RESULT_OK, shadowOf(list).getResultIntent());

        screen.replaceAudioLayout.performClick();
        // Steps.name first confirms an empty name to see the error, then saves as replaced.
        Steps.name("replaced");
        // Replace audio lands on tab 4 of the saved-videos screen.
        Steps.videoProgress(screen, 4);
        File out = new File(AppUtils.replaceAudioDir, "replaced.mp4");
        // The picture keeps the video's 320x240 test pattern.
        assertEquals("320,240", Host.probe(out, "stream=width,height"));
        // The song is shorter, and -shortest ends the sound with it.
        assertEquals(2.0, Steps.seconds(out, "a:0"), 0.2);

        // The song's play dialog: its player and progress loop end with the screen, e.g. when it turns.
        screen.audioLayout.performClick();
        // The static player is held here so its state can still be read after recreate.
        MediaPlayer player = ReplaceAudioActivity.mediaPlayer;
        assertTrue(ReplaceAudioActivity.handler.hasCallbacks(ReplaceAudioActivity.progressRunnable));
        // Recreating destroys the old screen, which must remove progressRunnable from the handler
        // and release the player to END.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ReplaceAudioActivity.handler.hasCallbacks(ReplaceAudioActivity.progressRunnable));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
