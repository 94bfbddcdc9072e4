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
            final View view = Launch.getDecorView(this.launch);
            if (view == null) {
                // A missing decor view fails loudly instead of silently leaving the bars visible.
                throw new NullPointerException();
            }
            // The activity is notified before the flags are reapplied, so its own handling runs
            // first.
            Launch.onSystemBarsShown(this.launch);
            view.setSystemUiVisibility(5894);
        }
    }
}
