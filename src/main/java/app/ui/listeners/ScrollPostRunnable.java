/*
 * Posts a ScrollLocationRunnable to the editor's scroll view, so its screen position is read only
 * after work already queued on that view.
 */
package app.ui.listeners;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

public final class ScrollPostRunnable implements Runnable {
    public final PosterEditor editor;

    public ScrollPostRunnable(final PosterEditor editor) {
        this.editor = editor;
    }

    public final void run() {
        this.editor.getScrollView().post(new ScrollLocationRunnable(this));
    }
}
