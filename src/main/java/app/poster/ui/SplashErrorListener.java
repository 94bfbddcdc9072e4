/*
 * Volley error handler that moves the app onto its fallback servers: after logging the error it
 * makes each backup URL in AppSettings the active one, shifts the spare data and key URLs into the
 * backup slots, cancels requests tagged with PosterFragment.TAG and shows the host's error screen.
 */
package app.poster.ui;

import android.util.Log;

import app.poster.common.AppSettings;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brabelio.flyermaker.designer.Application;

import kotlin.jvm.internal.Intrinsics;

public final class SplashErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.e(PosterFragment.TAG, "Error: " + error.getMessage());
        // Move every setting on to its backup value
        AppSettings.INSTANCE.setKeyUrl(AppSettings.INSTANCE.getBackupKeyUrl());
        AppSettings.INSTANCE.setImageUrl(AppSettings.INSTANCE.getBackupImageUrl());
        AppSettings.INSTANCE.setCategoryUrl(AppSettings.INSTANCE.getBackupCategoryUrl());
        AppSettings.INSTANCE.setDataUrl(AppSettings.INSTANCE.getBackupDataUrl());
        AppSettings.INSTANCE.setBaseUrl(AppSettings.INSTANCE.getBackupBaseUrl());
        // Each backup slot is refilled only after it has been copied into its active slot, so the
        // data and key URLs advance one step from spare to backup to active, while the image,
        // category and base backups are left unchanged.
        AppSettings.INSTANCE.setBackupDataUrl(AppSettings.INSTANCE.getSpareDataUrl());
        AppSettings.INSTANCE.setBackupKeyUrl(AppSettings.INSTANCE.getSpareKeyUrl());
        Application application = Application.Companion.getInstance();
        if (application == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        application.cancelPendingRequests(PosterFragment.TAG);
        host.showErrorScreen();
    }

    public SplashErrorListener(PosterFragment host) {
        this.host = host;
    }
    public final PosterFragment host;
}
