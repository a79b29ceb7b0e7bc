// Stand-in for the Google Mobile Ads banner size under its obfuscated name.
package c.f.b.b.a;

import android.content.Context;

import com.google.android.gms.ads.AdSize;

public class e extends AdSize {
    private e(int width, int height) {
        super(width, height);
    }

    public static e a(Context context, int widthDp) {
        return new e(widthDp, 50);
    }
}
