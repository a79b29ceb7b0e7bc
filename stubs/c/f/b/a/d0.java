// Stand-in for the ExoPlayer player (SimpleExoPlayer). It decodes nothing: it keeps
// play-when-ready and the state (1 idle, 2 buffering, 3 ready) and tells its
// listeners of every change.
package c.f.b.a;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class d0 {
    // The callers reach the inner player through b_4; here it is the same object.
    public final d0 b_4 = this;
    private final List<y.b_2> listeners = new ArrayList<>();
    private boolean playWhenReady;
    private int state = 1;
    private c.f.b.a.m0.e source;

    public void h0(boolean play) {
        if (play != playWhenReady) {
            playWhenReady = play;
            tell();
        }
    }

    public void t0(y.b_2 listener) {
        listeners.add(listener);
    }

    public boolean o0() {
        return playWhenReady;
    }

    public void z0(long ms) {
        // The stand-in decodes nothing, so it does not seek.
    }

    public void c(final c.f.b.a.m0.e mediaSource, boolean resetPosition, boolean resetState) {
        source = mediaSource;
        setState(2);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (source == mediaSource) {
                    setState(3);
                }
            }
        });
    }

    public void a() {
        listeners.clear();
        source = null;
        state = 1;
    }

    private void setState(int newState) {
        if (newState != state) {
            state = newState;
            tell();
        }
    }

    private void tell() {
        for (y.b_2 listener : new ArrayList<>(listeners)) {
            listener.b(playWhenReady, state);
        }
    }
}
