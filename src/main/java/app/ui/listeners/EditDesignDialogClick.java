/*
 * Dialog button handler for the EditDesign screen that closes the prompt and then calls the
 * screen's settings step.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.brabelio.flyermaker.designer.viewcontroller.EditDesign;

// Cancels the dialog, then hands over to the EditDesign screen.
public final class EditDesignDialogClick implements DialogInterface.OnClickListener {
    public final EditDesign design;

    public EditDesignDialogClick(EditDesign design) {
        this.design = design;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Cancelling comes first, so the dialog is already closed when openSettings runs.
        dialog.cancel();
        this.design.openSettings();
    }
}
