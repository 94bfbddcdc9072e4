// Stand-in for Google Mobile Ads' com.google.android.gms.ads.appopen.AppOpenAd (package obfuscated
// as d.j.b.a.a.a). Showing the ad reports it shown and dismissed at once.
package d.j.b.a.a.a;

import android.app.Activity;

import d.j.b.a.a.FullScreenContentCallback;

public class AppOpenAd {

    public abstract static class AppOpenAdLoadCallback {
        public abstract void onAppOpenAdLoaded(AppOpenAd ad);
    }

    /** show(Activity, FullScreenContentCallback) */
    public void a(Activity activity, FullScreenContentCallback callback) {
        callback.onAdShowedFullScreenContent();
        callback.onAdDismissedFullScreenContent();
    }
}
