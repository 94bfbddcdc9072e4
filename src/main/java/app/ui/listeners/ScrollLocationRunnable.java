/*
 * Reads the screen position of the editor's scroll view, stores its y coordinate as scrollViewTop,
 * then calls positionScrollView with that stored value.
 */
package app.ui.listeners;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

public final class ScrollLocationRunnable implements Runnable {
    public final ScrollPostRunnable parent;

    public ScrollLocationRunnable(final ScrollPostRunnable parent) {
        this.parent = parent;
    }

    public final void run() {
        // getLocationOnScreen fills index 0 with x and index 1 with y; only y is used.
        final int[] location = new int[2];
        this.parent.editor.getScrollView().getLocationOnScreen(location);
        this.parent.editor.setScrollViewTop((float)location[1]);
        final PosterEditor editor = this.parent.editor;
        editor.positionScrollView(editor.getScrollViewTop());
    }
}
