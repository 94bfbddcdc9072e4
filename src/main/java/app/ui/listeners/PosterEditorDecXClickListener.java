/*
 * Each tap passes the fixed command decX to the editor's move method, which makes the actual
 * change.
 */
package app.ui.listeners;

import android.view.View;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

public final class PosterEditorDecXClickListener implements View.OnClickListener {
    public final PosterEditor editor;

    @Override public void onClick(View view) {
        editor.move("decX");
    }

    public PosterEditorDecXClickListener(PosterEditor instance) { editor = instance; }
}
