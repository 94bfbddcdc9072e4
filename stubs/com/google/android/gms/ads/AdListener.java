// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdListener: the events of an
// interstitial. The stand-in ads load at once and close at once.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
