// Stand-in for the ExoPlayer utilities: the user agent.
package c.f.b.a.r0;

import android.content.Context;

public class t {
    public static String t(Context context, String appName) {
        return appName;
    }
}
