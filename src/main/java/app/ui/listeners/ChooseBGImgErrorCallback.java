/*
 * Volley error listener for the background chooser's network request. On a failure it logs the
 * error message and switches every server address held by the shared settings singleton to its
 * backup value. It then cancels the requests still queued under the chooser's tag and asks the
 * chooser to handle the load error. Any request built from those settings afterwards goes to the
 * backup addresses.
 */
package app.ui.listeners;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brabelio.flyermaker.designer.Application;
import com.brabelio.flyermaker.designer.viewcontroller.ChooseBGImg;

import app.poster.common.AppSettings;

public final class ChooseBGImgErrorCallback implements Response.ErrorListener {
    public final ChooseBGImg chooser;

    public ChooseBGImgErrorCallback(ChooseBGImg chooseBGImg) {
        this.chooser = chooseBGImg;
    }

    /** Switches the settings to their fallback values, cancels pending requests and lets the screen handle the error. */
    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.e(ChooseBGImg.TAG, "Error: " + error.getMessage());
        AppSettings.INSTANCE.setBaseUrl(AppSettings.INSTANCE.getBackupBaseUrl());
        AppSettings.INSTANCE.setCategoryUrl(AppSettings.INSTANCE.getBackupCategoryUrl());
        AppSettings.INSTANCE.setDataUrl(AppSettings.INSTANCE.getBackupDataUrl());
        AppSettings.INSTANCE.setTemplateUrl(AppSettings.INSTANCE.getBackupTemplateUrl());
        AppSettings.INSTANCE.setBackgroundUrl(AppSettings.INSTANCE.getBackupBackgroundUrl());
        AppSettings.INSTANCE.setStickerUrl(AppSettings.INSTANCE.getBackupStickerUrl());
        // The application instance can be null; cancelling is then skipped, but the chooser still
        // handles the error.
        Application application = Application.Companion.getInstance();
        if (application != null) {
            application.cancelPendingRequests(ChooseBGImg.TAG);
        }
        ChooseBGImg.handleLoadError(this.chooser);
    }
}
