/*
 * Apart from the editor reference it keeps no state: every click, from any view, runs the editor's
 * onButtonClick.
 */
package app.ui.listeners;

import android.view.View;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

// Forwards clicks to the PosterEditor screen.
public final class PosterEditorClickListener implements View.OnClickListener {
    public final PosterEditor editor;

    public PosterEditorClickListener(PosterEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View view) {
        this.editor.onButtonClick();
    }
}
