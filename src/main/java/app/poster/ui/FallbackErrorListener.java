/*
 * When a DialogHost request fails, logs the error, points every server URL in AppSettings at its
 * backup, cancels that screen's queued requests and calls reloadData. The retry therefore uses the
 * backup addresses.
 */
package app.poster.ui;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brabelio.flyermaker.designer.Application;

import app.poster.common.AppSettings;

/**
 * Error listener for DialogHost requests: restores the backup settings and reloads the data.
 */
public final class FallbackErrorListener implements Response.ErrorListener {
    public final DialogHost owner;

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Logged first, so the message appears even if the Application lookup below throws.
        Log.e(DialogHost.TAG, "Error: " + error.getMessage());
        // All seven URLs change before reloadData, so the new requests read backup values.
        AppSettings.INSTANCE.setBaseUrl(AppSettings.INSTANCE.getBackupBaseUrl());
        AppSettings.INSTANCE.setKeyUrl(AppSettings.INSTANCE.getBackupKeyUrl());
        AppSettings.INSTANCE.setDataUrl(AppSettings.INSTANCE.getBackupDataUrl());
        AppSettings.INSTANCE.setCategoryUrl(AppSettings.INSTANCE.getBackupCategoryUrl());
        AppSettings.INSTANCE.setImageUrl(AppSettings.INSTANCE.getBackupImageUrl());
        AppSettings.INSTANCE.setStickerUrl(AppSettings.INSTANCE.getBackupStickerUrl());
        AppSettings.INSTANCE.setFontUrl(AppSettings.INSTANCE.getBackupFontUrl());
        Application application = Application.Companion.getInstance();
        if (application == null) {
            // A null Application throws here, so no cancel and no reload happen.
            throw new NullPointerException();
        }
        // Cancelling before reloadData drops only requests already queued under DialogHost's tag,
        // leaving the reload's own requests untouched.
        application.cancelPendingRequests(DialogHost.TAG);
        owner.reloadData();
    }

    public FallbackErrorListener(DialogHost dialogHost) {
        this.owner = dialogHost;
    }
}
