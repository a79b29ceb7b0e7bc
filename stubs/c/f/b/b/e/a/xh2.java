// Stand-in for the Google Mobile Ads native-ad loader builder: Q6 adds the native-ad listener,
// H2 the ad listener, Y3 builds the loader.
package c.f.b.b.e.a;

import android.os.RemoteException;

public class xh2 {
    public x4 nativeAdListener;
    public sg2 adListener;

    public void Q6(x4 listener) throws RemoteException {
        nativeAdListener = listener;
    }

    public void H2(sg2 listener) throws RemoteException {
        adListener = listener;
    }

    public xh2 Y3() throws RemoteException {
        return this;
    }
}
