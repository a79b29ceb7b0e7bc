// Stand-in for the ExoPlayer playback parameters (a parameter type only).
package c.f.b.a;

public class h {
}
