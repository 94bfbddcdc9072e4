/*
 * Click listener that calls the editor's confirmDialogAction and then dismisses the dialog it was
 * given; the clicked view is ignored, so any view in the dialog can use it.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

public final class EditorDialogConfirmListener implements View.OnClickListener {
    public final Dialog dialog;
    public final PosterEditor editor;

    public EditorDialogConfirmListener(PosterEditor posterEditor, Dialog dialog) {
        this.editor = posterEditor;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.editor.confirmDialogAction();
        this.dialog.dismiss();
    }
}
