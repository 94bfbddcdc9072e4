package lib.poster.app.common.ads;

import com.brabelio.flyermaker.designer.utils.AppOpenManager;

import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/** Keeps a loaded app-open ad in its manager, with the time it loaded. */
public class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager manager;

    public AppOpenLoadCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAppOpenAdLoaded(AppOpenAd ad) {
        AppOpenManager.setAppOpenAd(manager, ad);
        // The time is stored in epoch milliseconds beside the ad, so its age can be measured when
        // it would be shown.
        AppOpenManager.setLoadTime(manager, new Date().getTime());
    }
}
