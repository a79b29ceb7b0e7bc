// Stand-in for the ExoPlayer track groups (a parameter type only).
package c.f.b.a.m0;

public class w {
}
