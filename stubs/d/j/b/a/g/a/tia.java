// Stand-in for a Google Mobile Ads internal class (com.google.android.gms.internal.ads), under the
// obfuscated name AppOpenManager's inlined AppOpenAd.load uses: the wrapper of an app-open load callback.
package d.j.b.a.g.a;

import d.j.b.a.a.a.AppOpenAd;

public class tia {
    public final AppOpenAd.AppOpenAdLoadCallback callback;

    public tia(AppOpenAd.AppOpenAdLoadCallback callback) {
        this.callback = callback;
    }
}
