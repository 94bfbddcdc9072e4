// Stand-in for a Google Mobile Ads internal class (com.google.android.gms.internal.ads), under the
// obfuscated name AppOpenManager's inlined AppOpenAd.load uses: the mediation adapter creator.
package d.j.b.a.g.a;

public class cf {
}
