// Stand-in for a Google Mobile Ads internal class (com.google.android.gms.internal.ads), under the
// obfuscated name AppOpenManager's inlined AppOpenAd.load uses: the client API singleton that creates ad managers.
package d.j.b.a.g.a;

import android.content.Context;

public class Oka {
    public static final Oka a = new Oka();
    public final Creator c = new Creator();

    public static class Creator {
        /** Creates the manager that loads an app-open ad. */
        public cla a(Context context, tka size, String adUnitId, cf adapterCreator) {
            return new cla();
        }
    }
}
