// Stand-in for the Google Mobile Ads client singleton (j) and its broker (b).
package c.f.b.b.e.a;

public class ph2 {
    public static final ph2 j = new ph2();
    public final gh2 b = new gh2();
}
