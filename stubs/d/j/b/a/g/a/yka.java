// Stand-in for a Google Mobile Ads internal class (com.google.android.gms.internal.ads), under the
// obfuscated name AppOpenManager's inlined AppOpenAd.load uses: the app-open orientation parcel.
package d.j.b.a.g.a;

public class yka {
    public final int orientation;

    public yka(int orientation) {
        this.orientation = orientation;
    }
}
