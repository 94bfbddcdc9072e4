/*
 * Click listener that finishes the editor activity and then dismisses the dialog; the dismiss
 * still runs because finish only schedules the activity to close.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

public final class EditorDialogExitListener implements View.OnClickListener {
    public final Dialog dialog;
    public final PosterEditor editor;

    public EditorDialogExitListener(PosterEditor posterEditor, Dialog dialog) {
        this.editor = posterEditor;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.editor.finish();
        this.dialog.dismiss();
    }
}
