// Stand-in for the Google Mobile Ads native ad as delivered (never, here): a is its remote
// handle, c_4 its icon with the drawable b_4.
package c.f.b.b.e.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import c.f.b.b.a.r.j;

public abstract class m4 extends j {
    public Remote a;
    public Image c_4;

    public interface Remote {
        void destroy() throws RemoteException;
    }

    public static class Image {
        public Drawable b_4;
    }
}
