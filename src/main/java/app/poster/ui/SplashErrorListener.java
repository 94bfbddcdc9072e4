package app.poster.ui;

import android.util.Log;

import app.poster.maker.core.util.AppSettings;

import com.brabelio.flyermaker.designer.Application;

/**
 * Like HomeErrorListener: each failure advances the endpoints one step along the backup chain and
 * then shows the error screen.
 */
public final class SplashErrorListener implements d.a.c.t.a_2 {
    @Override
    public final void a(d.a.c.x error) {
        Log.e(PosterFragment.TAG, "Error: " + error.getMessage());
        // Move every setting on to its backup value
        AppSettings.INSTANCE.setApiUrl(AppSettings.INSTANCE.getBackupApiUrl());
        AppSettings.INSTANCE.setAssetUrl(AppSettings.INSTANCE.getBackupAssetUrl());
        AppSettings.INSTANCE.setListUrl(AppSettings.INSTANCE.getBackupListUrl());
        AppSettings.INSTANCE.setDataUrl(AppSettings.INSTANCE.getBackupDataUrl());
        AppSettings.INSTANCE.setBaseUrl(AppSettings.INSTANCE.getBackupBaseUrl());
        AppSettings.INSTANCE.setBackupDataUrl(AppSettings.INSTANCE.getSpareDataUrl());
        AppSettings.INSTANCE.setBackupApiUrl(AppSettings.INSTANCE.getSpareApiUrl());
        Application application = Application.Companion.getInstance();
        if (application == null) {
            g.b.b.g_2.a();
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
