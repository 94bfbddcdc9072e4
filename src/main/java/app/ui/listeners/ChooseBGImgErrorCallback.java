package app.ui.listeners;

import android.util.Log;

import com.brabelio.flyermaker.designer.Application;
import com.brabelio.flyermaker.designer.viewcontroller.ChooseBGImg;

import app.ui.config.AppSettings;

/**
 * Volley error callback for the background request.
 */
public final class ChooseBGImgErrorCallback implements d.a.c.t.a_2 {
    public final ChooseBGImg chooser;

    public ChooseBGImgErrorCallback(ChooseBGImg chooseBGImg) {
        this.chooser = chooseBGImg;
    }

    /** Switches the settings to their fallback values, cancels pending requests and lets the screen handle the error. */
    @Override
    public final void a(d.a.c.x error) {
        Log.e(ChooseBGImg.TAG, "Error: " + error.getMessage());
        AppSettings appSettings = AppSettings.instance;
        // Every URL setting is switched to its fallback before requests are cancelled, so later
        // requests use the fallbacks.
        AppSettings.baseUrl = appSettings.getFallbackBaseUrl();
        AppSettings.thumbUrl = AppSettings.instance.getFallbackThumbUrl();
        AppSettings.dataUrl = AppSettings.instance.getFallbackDataUrl();
        AppSettings.instance.setCategoryUrl(AppSettings.instance.getFallbackCategoryUrl());
        AppSettings.instance.setTemplateUrl(AppSettings.instance.getFallbackTemplateUrl());
        AppSettings.instance.setBackgroundUrl(AppSettings.instance.getFallbackBackgroundUrl());
        AppSettings.instance.setStickerUrl(AppSettings.instance.getFallbackStickerUrl());
        Application application = Application.Companion.getInstance();
        if (application != null) {
            // Cancels only requests tagged with the chooser's TAG; a missing application skips
            // this step.
            application.cancelPendingRequests(ChooseBGImg.TAG);
        }
        ChooseBGImg.handleLoadError(this.chooser);
    }
}
