// Stand-in for the Google Mobile Ads mediation adapter creator.
package c.f.b.b.e.a;

public class ra {
}
