// Stand-in for the Google Mobile Ads call that makes a native-ad loader builder.
package c.f.b.b.e.a;

import android.content.Context;

public class mh2 {
    public mh2(gh2 client, Context context, String adUnitId, ra adapterCreator) {
    }

    public Object b(Context context, boolean unused) {
        return new xh2();
    }
}
