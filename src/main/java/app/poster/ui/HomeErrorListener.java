/*
 * Volley error handler that switches the app to its fallback servers: it logs the error, promotes
 * each backup URL in AppSettings to the active one, moves the spare data and key URLs into the
 * backup slots, cancels requests tagged with PosterFragment.TAG and shows the host's error screen.
 */
package app.poster.ui;

import android.util.Log;

import app.poster.common.AppSettings;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brabelio.flyermaker.designer.Application;

import kotlin.jvm.internal.Intrinsics;

public final class HomeErrorListener implements Response.ErrorListener {

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.e(PosterFragment.TAG, "Error: " + error.getMessage());
        // Move every setting on to its backup value
        AppSettings.INSTANCE.setKeyUrl(AppSettings.INSTANCE.getBackupKeyUrl());
        AppSettings.INSTANCE.setImageUrl(AppSettings.INSTANCE.getBackupImageUrl());
        AppSettings.INSTANCE.setCategoryUrl(AppSettings.INSTANCE.getBackupCategoryUrl());
        AppSettings.INSTANCE.setDataUrl(AppSettings.INSTANCE.getBackupDataUrl());
        AppSettings.INSTANCE.setBaseUrl(AppSettings.INSTANCE.getBackupBaseUrl());
        // The backup data and key slots are overwritten only after being copied into the active
        // slots, so these two move one step along a spare, backup, active chain; the image,
        // category and base backups keep their values.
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


    public HomeErrorListener(PosterFragment host) {
        this.host = host;
    }
    public final PosterFragment host;
}
