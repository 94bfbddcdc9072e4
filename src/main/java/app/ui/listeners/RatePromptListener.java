/*
 * Handles the rating prompt's callbacks for Home. A rating above three opens the app's store page,
 * cancel does nothing, and playShakeAnimation shakes the prompt's content view.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;

import app.poster.main.core.rating.LayoutChangeListener;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.brabelio.flyermaker.designer.viewcontroller.Home;

public final class RatePromptListener implements LayoutChangeListener.Listener {
    public final Home homeActivity;

    @Override
    public void onRated(final float n) {
        // Ratings above three stars go to the Play Store listing
        if (n > 3) {
            // The store link is built from getPackageName, so it follows the installed package; a
            // rating of exactly 3.0 does not pass the check.
            this.homeActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder().append("https://play.google.com/store/apps/details?id=").append(this.homeActivity.getPackageName()).toString())));
        }
    }

    public RatePromptListener(final Home homeActivity) {
        this.homeActivity = homeActivity;
    }

    public void onCancel() {
    }

    @Override
    public void playShakeAnimation(final float n) {
        // The shake lasts 1200 ms and repeats twice; the float argument is not used.
        YoYo.with(Techniques.Shake).duration(1200L).repeat(2).playOn(LayoutChangeListener.getContentView());
    }
}
