// Stand-in for a Google Mobile Ads internal class (com.google.android.gms.internal.ads), under the
// obfuscated name AppOpenManager's inlined AppOpenAd.load uses: the ad manager.
// Loading hands the callback an ad at once.
package d.j.b.a.g.a;

import android.os.RemoteException;

import d.j.b.a.a.a.AppOpenAd;

public class cla {
    public yka orientation;
    public tia callback;

    public void a(yka orientation) throws RemoteException {
        this.orientation = orientation;
    }

    public void a(tia callback) throws RemoteException {
        this.callback = callback;
    }

    /** loadAd: the ad "loads" at once. */
    public void b(Sla request) throws RemoteException {
        callback.callback.onAppOpenAdLoaded(new AppOpenAd());
    }
}
