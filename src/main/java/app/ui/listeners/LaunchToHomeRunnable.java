/*
 * Starts the Home activity from the Launch activity's application context, then finishes Launch so
 * that going back from Home does not return to it.
 */
package app.ui.listeners;

import android.content.Intent;

import com.brabelio.flyermaker.designer.viewcontroller.Home;
import com.brabelio.flyermaker.designer.viewcontroller.Launch;

public final class LaunchToHomeRunnable implements Runnable {
    public final Launch launch;

    public LaunchToHomeRunnable(final Launch launch) {
        this.launch = launch;
    }

    public final void run() {
        this.launch.startActivity(new Intent(this.launch.getApplicationContext(), Home.class));
        this.launch.finish();
    }
}
