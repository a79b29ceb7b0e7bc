// Stand-in for the library statics the code calls through b.u.u: the video player factory
// (ExoPlayer), a null check and the ads library's log calls.
package b.u;

import android.content.Context;
import android.util.Log;

public class u {
    public static c.f.b.a.d0 d0(Context context, c.f.b.a.o0.b_2 trackSelector, c.f.b.a.e loadControl) {
        return new c.f.b.a.d0();
    }

    public static <T> T k(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    public static void q1(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void r1(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
