/*
 * Clears Glide's disk cache for the activity and then sleeps 100 ms. Glide requires clearDiskCache
 * to be called off the main thread, so this must run on a background thread.
 */
package app.ui.listeners;

import com.bumptech.glide.Glide;
import com.brabelio.flyermaker.designer.viewcontroller.ChooseBGImg;

public final class CacheClearRunnable implements Runnable {
    public final ChooseBGImg activity;

    public CacheClearRunnable(ChooseBGImg chooseBGImg) {
        this.activity = chooseBGImg;
    }

    public final void run() {
        try {
            Glide.get(this.activity).clearDiskCache();
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
