// Stand-in for a Google Mobile Ads internal class (com.google.android.gms.internal.ads), under the
// obfuscated name AppOpenManager's inlined AppOpenAd.load uses: the ads logger.
package d.j.b.a.g.a;

import android.util.Log;

public class Nk {
    public static void d(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
