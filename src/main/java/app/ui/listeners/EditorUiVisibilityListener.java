/*
 * When the system UI visibility becomes 0, it notifies the editor through onSystemBarsShown and
 * then reapplies PosterEditor.UI_FLAGS to the decor view.
 */
package app.ui.listeners;

import android.view.View;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

public final class EditorUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final PosterEditor editor;

    public EditorUiVisibilityListener(final PosterEditor editor) {
        this.editor = editor;
    }

    public final void onSystemUiVisibilityChange(final int n) {
        // Returns to immersive fullscreen once the system bars become visible
        if (n == 0) {
            // A null decor view throws before the editor is notified or any flags are set.
            final View view = PosterEditor.getDecorView(this.editor);
            if (view == null) {
                throw new NullPointerException();
            }
            PosterEditor.onSystemBarsShown(this.editor);
            view.setSystemUiVisibility(PosterEditor.UI_FLAGS);
        }
    }
}
