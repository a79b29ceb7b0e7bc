// Stand-in for the ExoPlayer Player type; b_2 is its event listener.
package c.f.b.a;

public interface y {
    interface b_2 {
        void C(w error);

        void b(boolean playWhenReady, int playbackState);

        void B(boolean isLoading);

        void c(boolean shuffleModeEnabled);

        void d(int repeatMode);

        void j(e0 timeline, Object manifest, int reason);

        void k(int reason);

        void l(h playbackParameters);

        void n();

        void y(c.f.b.a.m0.w trackGroups, c.f.b.a.o0.f trackSelections);
    }
}
