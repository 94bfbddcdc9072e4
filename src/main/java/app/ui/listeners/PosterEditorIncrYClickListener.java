/*
 * Each click forwards the command incrY to the editor's move method; the clicked view is ignored.
 */
package app.ui.listeners;

import android.view.View;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

public final class PosterEditorIncrYClickListener implements View.OnClickListener {
    public final PosterEditor editor;

    @Override public void onClick(View view) {
        editor.move("incrY");
    }

    public PosterEditorIncrYClickListener(PosterEditor instance) { editor = instance; }
}
