// Stand-in for the Google Mobile Ads wrapper of a native-ad loaded listener.
package c.f.b.b.e.a;

import c.f.b.b.a.r.j;

public class x4 {
    public final j.a_2 a;

    public x4(j.a_2 listener) {
        a = listener;
    }
}
