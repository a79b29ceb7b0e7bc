// Stand-in for the ExoPlayer track selections (a parameter type only).
package c.f.b.a.o0;

public class f {
}
