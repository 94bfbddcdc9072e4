package app.ui.listeners;

import android.view.View;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

/**
 * Click handler for the nudge button that moves the selected poster item by the "incrY" step.
 */
public final class IncreaseYClickListener implements View.OnClickListener {
    public final PosterEditor editor;

    public IncreaseYClickListener(final PosterEditor editor) {
        this.editor = editor;
    }

    public final void onClick(final View view) {
        // The step key is passed as a string, so it has to match a key that move
        // recognises.
        this.editor.move("incrY");
    }
}
