package app.ui.listeners;

import android.content.DialogInterface;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

import app.poster.ads.AdManager;
import app.poster.prefs.AdTimer;

/**
 * Runs when the save dialog closes: shows an interstitial once the ad interval has passed, then
 * ShareLaunchCallback opens ShareWork with the saved poster.
 */
public final class PosterShareAction implements DialogInterface.OnDismissListener {
    public final PosterEditor editor;

    public PosterShareAction(PosterEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        ShareLaunchCallback callback = new ShareLaunchCallback(this);
        // The ad shows only once strictly more than the interval has passed since the last one.
        // Otherwise the callback runs at once, so sharing opens either way.
        if (System.currentTimeMillis() - AdTimer.getLastAdTime(this.editor.getApplicationContext()) > AdManager.getAdInterval()) {
            AdManager.getInstance().showInterstitial(callback);
        } else {
            callback.onAdFinished();
        }
    }
}
