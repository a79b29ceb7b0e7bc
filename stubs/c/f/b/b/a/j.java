// Stand-in for the Google Mobile Ads interstitial: it is never loaded, so it never shows and
// never calls its listener.
package c.f.b.b.a;

import android.content.Context;

public class j {
    public j(Context context) {
    }

    // setAdUnitId
    public void e(String adUnitId) {
    }

    // setAdListener
    public void d(b_2 listener) {
    }

    // isLoading
    public boolean b() {
        return false;
    }

    // isLoaded
    public boolean a() {
        return false;
    }

    // loadAd
    public void c(d request) {
    }

    // show
    public void g() {
    }
}
