// Stand-in for the ExoPlayer default bandwidth meter.
package c.f.b.a.q0;

public class l implements d, z {
}
