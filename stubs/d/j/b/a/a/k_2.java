// Stand-in for Google Mobile Ads' interstitial com.google.android.gms.ads.InterstitialAd, under the
// obfuscated name the code uses (d.j.b.a.a.k_2). An ad "loads" as soon as it is requested and,
// when shown, reports closed at once, so the flow behind the ad goes on.
package d.j.b.a.a;

import android.content.Context;

public class k_2 {
    /** The internal ad manager; its d() shows the ad. */
    public final Manager a = new Manager();
    public AdListener listener;
    public boolean loaded;

    public k_2(Context context) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /** isLoaded */
    public boolean a() {
        return loaded;
    }

    public class Manager {
        /** Shows the ad: it is used up and closed at once. */
        public void d() {
            loaded = false;
            if (listener != null) {
                listener.onAdClosed();
            }
        }
    }
}
