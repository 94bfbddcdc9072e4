/*
 * Each click forwards the command decY to the editor's move method; the clicked view is ignored.
 */
package app.ui.listeners;

import android.view.View;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

public final class PosterEditorDecYClickListener implements View.OnClickListener {
    public final PosterEditor editor;

    @Override public void onClick(View view) {
        editor.move("decY");
    }

    public PosterEditorDecYClickListener(PosterEditor instance) { editor = instance; }
}
