/*
 * Each click forwards the command incrX to the editor's move method; the clicked view is ignored.
 */
package app.ui.listeners;

import android.view.View;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

public final class PosterEditorIncrXClickListener implements View.OnClickListener {
    public final PosterEditor editor;

    @Override public void onClick(View view) {
        editor.move("incrX");
    }

    public PosterEditorIncrXClickListener(PosterEditor instance) { editor = instance; }
}
