// Stand-in for the ExoPlayer bandwidth meter.
package c.f.b.a.q0;

public interface d {
}
