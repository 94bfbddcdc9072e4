/*
 * Supplies one shared dialog button handler whose behavior does not depend on which button was
 * pressed.
 */
package app.ui.listeners;

import android.content.DialogInterface;

// Cancels the dialog it is attached to.
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    /**
     * Holds no state, so this single instance can serve every dialog.
     */
    public static final CancelDialogListener instance = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
