/*
 * Starts a new PosterEditor LoadTask with the stored int as its single string argument; for
 * example, 3 is passed as "3".
 */
package app.ui.listeners;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

public final class StartTaskRunnable implements Runnable {
    public final PosterEditor editor;
    public final int value;

    public StartTaskRunnable(final PosterEditor editor, final int value) {
        this.editor = editor;
        this.value = value;
    }

    public final void run() {
        this.editor.new LoadTask().execute(new String[] { String.valueOf(this.value) });
    }
}
