/*
 * Dialog button handler for the Creation screen that closes the prompt and then calls the screen's
 * settings step.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.brabelio.flyermaker.designer.viewcontroller.Creation;

// Cancels the dialog, then hands over to the Creation screen.
public final class CreationCancelClick implements DialogInterface.OnClickListener {
    public final Creation creation;

    public CreationCancelClick(Creation creation) {
        this.creation = creation;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Cancelling comes first, so the dialog is already closed when openSettings runs.
        dialog.cancel();
        this.creation.openSettings();
    }
}
