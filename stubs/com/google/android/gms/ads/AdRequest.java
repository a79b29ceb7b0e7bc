// Stand-in for the Google Mobile Ads request; the builder's field a holds the test devices (d).
package com.google.android.gms.ads;

import java.util.HashSet;
import java.util.Set;

public class AdRequest {
    public static class Params {
        public final Set<String> d = new HashSet<>();
    }

    public static class Builder {
        public final Params a = new Params();

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
