// Stand-in for the Google Mobile Ads banner view under its obfuscated name; b(d) loads (nothing).
package c.f.b.b.a;

import android.content.Context;

import com.google.android.gms.ads.AdView;

public class g extends AdView {
    public g(Context context) {
        super(context);
    }

    public void b(d request) {
        loadAd(request);
    }
}
