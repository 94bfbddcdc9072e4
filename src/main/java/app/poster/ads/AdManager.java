package app.poster.ads;

import android.app.Activity;

import app.poster.prefs.AdTimer;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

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
    private InterstitialAd interstitial;
    private AdLoadCallback pendingCallback;

    public interface AdLoadCallback {
        /** The ad closed or was not shown: the flow behind it goes on. */
        void onAdFinished();
    }

    /**
     * The instance is created lazily. synchronized keeps two threads from each making one.
     */
    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * 60 * 1000 = 60 000 ms.
     */
    public static long getAdInterval() {
        return AD_INTERVAL;
    }

    /**
     * Each call builds a new interstitial for this activity and drops the previous one with its
     * listener. The first ad is requested at once.
     */
    public void setListener(Activity activity) {
        this.activity = activity;
        interstitial = new InterstitialAd(activity);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // The pending callback is cleared before it runs, so a later close cannot run it
                // twice. The next ad is requested before the flow goes on.
                AdLoadCallback callback = pendingCallback;
                pendingCallback = null;
                interstitial.loadAd(new AdRequest.Builder().build());
                if (callback != null) {
                    callback.onAdFinished();
                }
            }
        });
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    public void showInterstitial(AdLoadCallback callback) {
        // The time is stored only when an ad is really shown. A call made while another is pending
        // replaces its callback.
        if (interstitial != null && interstitial.isLoaded()) {
            pendingCallback = callback;
            AdTimer.setLastAdTime(activity, System.currentTimeMillis());
            interstitial.show();
        } else {
            // The callback is called directly here, so it must not be null.
            callback.onAdFinished();
        }
    }
}
