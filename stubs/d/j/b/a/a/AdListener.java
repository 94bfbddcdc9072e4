// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdListener (package obfuscated as
// d.j.b.a.a): the events of an interstitial. The stand-in ads load at once and close at once.
package d.j.b.a.a;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
