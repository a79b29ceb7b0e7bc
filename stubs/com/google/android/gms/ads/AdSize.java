// Stand-in for the Google Mobile Ads banner size.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public final int width;
    public final int height;

    protected AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // The anchored adaptive banner size for a width in dp.
    public static AdSize a(Context context, int widthDp) {
        return new AdSize(widthDp, 50);
    }
}
