package app.ui.listeners;

import android.view.View;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

/**
 * Click handler for the nudge button that moves the selected poster item by the "decX" step.
 */
public final class DecreaseXClickListener implements View.OnClickListener {
    public final PosterEditor editor;

    public DecreaseXClickListener(final PosterEditor editor) {
        this.editor = editor;
    }

    public final void onClick(final View view) {
        // The step key must match one that move recognises.
        this.editor.move("decX");
    }
}
