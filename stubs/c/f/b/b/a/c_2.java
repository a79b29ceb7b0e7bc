// Stand-in for the Google Mobile Ads native-ad loader: there is never an ad, so a load reports
// failure (code 3, no fill) to the ad listener on the main thread.
package c.f.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.f.b.b.e.a.xh2;

public class c_2 {
    private final xh2 builder;

    public c_2(Context context, xh2 builder) {
        this.builder = builder;
    }

    public void a(d request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (builder.adListener != null) {
                    builder.adListener.a.c(3);
                }
            }
        });
    }
}
