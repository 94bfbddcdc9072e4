/*
 * Shows a view hint for the editor through AppSettings.INSTANCE, anchored on the hint view held by
 * LayerEditorFragment.Companion.
 */
package app.ui.listeners;

import android.view.View;

import app.ui.editor.AppSettings;
import d.p.a.a.layers.LayerEditorFragment;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

public final class PosterViewRunnable implements Runnable {
    public final PosterEditor editor;

    public PosterViewRunnable(final PosterEditor editor) {
        this.editor = editor;
    }

    public final void run() {
        final AppSettings settings = AppSettings.INSTANCE;
        final View view = LayerEditorFragment.Companion.getHintView();
        // This throws if the layer fragment has not set its hint view yet, so it must run after
        // that view is set.
        if (view == null) {
            throw new NullPointerException();
        }
        settings.showViewHint(view, editor);
    }
}
