/*
 * Dialog button listener that cancels the dialog and then lets the poster editor react through
 * handleDialogChoice; the index of the pressed button is not passed on.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

public final class EditorDialogCancelListener implements DialogInterface.OnClickListener {
    public final PosterEditor editor;

    public EditorDialogCancelListener(PosterEditor posterEditor) {
        this.editor = posterEditor;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        this.editor.handleDialogChoice();
    }
}
