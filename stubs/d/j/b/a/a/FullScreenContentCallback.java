// Stand-in for Google Mobile Ads' com.google.android.gms.ads.FullScreenContentCallback (package
// obfuscated as d.j.b.a.a): the events of a shown app-open ad.
package d.j.b.a.a;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
