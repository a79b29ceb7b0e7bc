// Stand-in for the ExoPlayer media source of a file: it decodes nothing.
package c.f.b.a.m0;

import android.net.Uri;
import android.os.Handler;

public class e {
    public e(Uri uri, c.f.b.a.q0.g.a_2 dataSourceFactory, c.f.b.a.j0.c_2 extractorsFactory, Handler handler, Object listener) {
    }
}
