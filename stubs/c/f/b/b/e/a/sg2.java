// Stand-in for the Google Mobile Ads wrapper of an ad listener.
package c.f.b.b.e.a;

import c.f.b.b.a.b_2;

public class sg2 {
    public final b_2 a;

    public sg2(b_2 listener) {
        a = listener;
    }
}
