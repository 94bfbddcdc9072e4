package lib.poster.app.common.ads;

import com.brabelio.flyermaker.designer.utils.AppOpenManager;

import com.google.android.gms.ads.FullScreenContentCallback;

/** Marks an app-open ad as showing; once it is dismissed the ad is used up and the next one loads. */
public class AppOpenShowCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public AppOpenShowCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // isShowingAd is static, so it is shared by every manager; it stays true until the ad is
        // dismissed.
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The used ad is cleared before the next load, so it is never shown twice. The flag is
        // reset so the next ad may show.
        AppOpenManager.setAppOpenAd(manager, null);
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }
}
