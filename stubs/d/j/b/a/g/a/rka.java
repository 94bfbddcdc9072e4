// Stand-in for a Google Mobile Ads internal class (com.google.android.gms.internal.ads), under the
// obfuscated name AppOpenManager's inlined AppOpenAd.load uses: the factory of request parcels.
package d.j.b.a.g.a;

import android.content.Context;

public class rka {
    public static Sla a(Context context, Sla request) {
        return request;
    }
}
