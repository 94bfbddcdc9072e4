package app.ui.listeners;

import android.view.View;

import com.brabelio.flyermaker.designer.viewcontroller.Launch;

/**
 * Keeps the launch screen in fullscreen whenever the system bars reappear.
 */
public final class LaunchUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final Launch launch;

    public LaunchUiVisibilityListener(final Launch launch) {
        this.launch = launch;
    }

    public final void onSystemUiVisibilityChange(final int n) {
        // Returns to immersive fullscreen once the system bars become visible
        if (n == 0) {
            final View view = Launch.accessDecorView(this.launch);
            if (view == null) {
                // A missing decor view fails loudly instead of silently leaving the bars visible.
                throw new NullPointerException();
            }
            // The flags are the activity's own immersive set.
            view.setSystemUiVisibility(Launch.accessUiFlags(this.launch));
        }
    }
}
