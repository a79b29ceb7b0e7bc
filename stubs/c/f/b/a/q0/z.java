// Stand-in for the ExoPlayer transfer listener.
package c.f.b.a.q0;

public interface z {
}
