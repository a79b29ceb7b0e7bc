// Stand-in for the ExoPlayer extractors factory.
package c.f.b.a.j0;

public class c_2 {
}
