/*
 * Each tap sends the fixed command decY to the poster editor's move method, which does the work.
 */
package app.ui.listeners;

import android.view.View;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

public final class PosterEditorDecYButtonListener implements View.OnClickListener {
    public final PosterEditor editor;

    @Override public void onClick(View view) {
        editor.move("decY");
    }

    public PosterEditorDecYButtonListener(PosterEditor instance) { editor = instance; }
}
