// Stand-in for the ExoPlayer default data source factory.
package c.f.b.a.q0;

import android.content.Context;

public class n implements g.a_2 {
    public n(Context context, String userAgent, z listener) {
    }
}
