package app.video.task.cutter;

import android.media.AudioManager;

import com.lorvera.videoeditorpro.cutter.AudioCutActivity;

/**
 * The preview player's listener: asks for audio focus again whenever playback is wanted, and
 * when the track ends rewinds it and leaves it paused.
 */
public class PlayerEventListener implements c.f.b.a.y.b_2 {

    public final AudioCutActivity activity;

    public PlayerEventListener(AudioCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void C(c.f.b.a.w error) {}

    @Override
    public void b(boolean playWhenReady, int playbackState) {
        if (playWhenReady)
            activity.audioManager.requestAudioFocus(activity.audioFocusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        // state 4: the track ended, rewind and stay paused
        if (playbackState == 4) {
            activity.player.z0(0L);
            activity.player.b_4.h0(false);
        }
    }

    @Override
    public void B(boolean isLoading) {}

    @Override
    public void c(boolean shuffleModeEnabled) {}

    @Override
    public void d(int repeatMode) {}

    @Override
    public void j(c.f.b.a.e0 timeline, Object manifest, int reason) {}

    @Override
    public void k(int reason) {}

    @Override
    public void l(c.f.b.a.h playbackParameters) {}

    @Override
    public void n() {}

    @Override
    public void y(c.f.b.a.m0.w trackGroups, c.f.b.a.o0.f trackSelections) {}
}
