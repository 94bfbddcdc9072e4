package app.poster.ads;

import android.app.Activity;

import app.poster.prefs.AdTimer;

import d.j.b.a.a.AdListener;
import d.j.b.a.a.AdRequest;
import d.j.b.a.a.k_2;

/**
 * The interstitial ad. Home hands it an activity while nothing is bought; from then on a shown ad
 * records its time (AdTimer) and, once it closes, lets the flow behind it go on. With no ad
 * loaded (nothing set, or a paid user) the flow goes on at once.
 */
public class AdManager {
    /** Least time between two interstitials, in ms. */
    private static final long AD_INTERVAL = 60 * 1000L;
    private static AdManager instance;
    private Activity activity;
    private k_2 interstitial;
    private AdLoadCallback pendingCallback;

    public interface AdLoadCallback {
        /** The ad closed or was not shown: the flow behind it goes on. */
        void onAdFinished();
    }

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public static long getAdInterval() {
        return AD_INTERVAL;
    }

    public void setListener(Activity activity) {
        this.activity = activity;
        interstitial = new k_2(activity);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                AdLoadCallback callback = pendingCallback;
                pendingCallback = null;
                interstitial.loadAd(new AdRequest.Builder().a());
                if (callback != null) {
                    callback.onAdFinished();
                }
            }
        });
        interstitial.loadAd(new AdRequest.Builder().a());
    }

    public void showInterstitial(AdLoadCallback callback) {
        if (interstitial != null && interstitial.a()) {
            pendingCallback = callback;
            AdTimer.setLastAdTime(activity, System.currentTimeMillis());
            interstitial.a.d();
        } else {
            callback.onAdFinished();
        }
    }
}
