// Stand-in for the Google Mobile Ads listener: b() ad closed, c(int) ad failed to load.
package c.f.b.b.a;

public abstract class b_2 {
    public void b() {
    }

    public void c(int errorCode) {
    }
}
