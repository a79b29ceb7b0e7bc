// Stand-in for the ExoPlayer timeline (a parameter type only).
package c.f.b.a;

public class e0 {
}
