package app.ui.listeners;

import com.brabelio.flyermaker.designer.viewcontroller.ChooseBGImg;

public final class CacheClearRunnable implements Runnable {
    public final ChooseBGImg activity;

    public CacheClearRunnable(ChooseBGImg chooseBGImg) {
        this.activity = chooseBGImg;
    }

    /**
     * After the call this blocks the calling thread for about 100 ms. An interruption is only
     * logged.
     */
    public final void run() {
        try {
            d.c.a.c_2.b(this.activity).a();
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
