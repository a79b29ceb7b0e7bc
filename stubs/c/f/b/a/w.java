// Stand-in for the ExoPlayer playback error (a parameter type only).
package c.f.b.a;

public class w {
}
