/*
 * When a sticker request fails, moves every server URL in AppSettings to its backup value. It then
 * drops the sticker requests still queued and calls loadStickers again, so the retry goes to the
 * backup addresses. The error is logged under the fragment's tag.
 */
package app.poster.ui;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brabelio.flyermaker.designer.Application;

import app.poster.common.AppSettings;

/**
 * Error listener for StickerFragment requests: restores the backup settings and reloads the stickers.
 */
public final class ErrorLogHandler implements Response.ErrorListener {
    public final StickerFragment owner;

    @Override
    public final void onErrorResponse(VolleyError error) {
        // All seven URLs are switched before the reload, so the requests it makes read the backup
        // values.
        AppSettings.INSTANCE.setBaseUrl(AppSettings.INSTANCE.getBackupBaseUrl());
        AppSettings.INSTANCE.setKeyUrl(AppSettings.INSTANCE.getBackupKeyUrl());
        AppSettings.INSTANCE.setDataUrl(AppSettings.INSTANCE.getBackupDataUrl());
        AppSettings.INSTANCE.setCategoryUrl(AppSettings.INSTANCE.getBackupCategoryUrl());
        AppSettings.INSTANCE.setImageUrl(AppSettings.INSTANCE.getBackupImageUrl());
        AppSettings.INSTANCE.setStickerUrl(AppSettings.INSTANCE.getBackupStickerUrl());
        AppSettings.INSTANCE.setFontUrl(AppSettings.INSTANCE.getBackupFontUrl());
        Application application = Application.Companion.getInstance();
        if (application == null) {
            // Without an Application instance this throws, and neither the cancel, the log nor the
            // reload runs.
            throw new NullPointerException();
        }
        // Cancelling before loadStickers drops only requests queued earlier under this tag, not
        // those the reload adds.
        application.cancelPendingRequests(StickerFragment.TAG);
        Log.e(StickerFragment.TAG, "Error: " + error.getMessage());
        owner.loadStickers();
    }

    public ErrorLogHandler(StickerFragment stickerFragment) {
        this.owner = stickerFragment;
    }
}
