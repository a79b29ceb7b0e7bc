// Stand-in for the Google Mobile Ads request under its obfuscated name; a_2 is its builder.
package c.f.b.b.a;

import com.google.android.gms.ads.AdRequest;

public class d extends AdRequest {
    public static class a_2 extends AdRequest.Builder {
        public d b() {
            return new d();
        }

        @Override
        public d build() {
            return b();
        }
    }
}
