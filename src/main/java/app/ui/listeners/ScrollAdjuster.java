/*
 * Moves the poster editor's scroll view: when the two given values differ, its Y becomes the
 * editor's base Y minus 50 dp in pixels, and equal values leave it as it is.
 */
package app.ui.listeners;

import android.widget.ScrollView;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

import app.ui.utils.DimensionUtil;

public final class ScrollAdjuster implements Runnable {
    public final PosterEditor editor; public final float from; public final float to;

    public ScrollAdjuster(PosterEditor instance, float top, float bottom) { editor = instance; from = top; to = bottom; }

    @Override public final void run() {
        if (from != to) {
            ScrollView v = editor.getScrollView();

            v.setY(editor.getBaseY() - DimensionUtil.dpToPx(editor, 50.0F));
        }
    }
}
