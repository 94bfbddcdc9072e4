/*
 * Clears Glide's disk cache for the editor's context, then pauses the calling thread for 100 ms.
 * Glide requires this call off the main thread, and any failure is only printed.
 */
package app.ui.listeners;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

public final class DelayRunnable implements Runnable {
    public final PosterEditor editor;

    public DelayRunnable(final PosterEditor editor) {
        this.editor = editor;
    }

    public final void run() {
        try {
            com.bumptech.glide.Glide.get(this.editor).clearDiskCache();
            Thread.sleep(100L);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
