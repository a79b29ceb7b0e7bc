// Stand-in for the ExoPlayer load control.
package c.f.b.a;

public class e {
}
