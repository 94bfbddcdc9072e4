/*
 * Click listener for a button in an editor dialog: it runs the editor's performDialogAction first
 * and dismisses the dialog afterwards, so the action runs while the dialog is still shown.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

public final class EditorDialogActionListener implements View.OnClickListener {
    public final Dialog dialog;
    public final PosterEditor editor;

    public EditorDialogActionListener(PosterEditor posterEditor, Dialog dialog) {
        this.editor = posterEditor;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.editor.performDialogAction();
        this.dialog.dismiss();
    }
}
