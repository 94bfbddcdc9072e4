/*
 * Supplies one shared, stateless dialog click handler; the which argument is ignored.
 */
package app.ui.listeners;

import android.content.DialogInterface;

// Cancels the dialog it is attached to.
public final class CancelDialogOnClick implements DialogInterface.OnClickListener {
    /**
     * One instance is enough because the handler keeps no per-dialog state.
     */
    public static final CancelDialogOnClick instance = new CancelDialogOnClick();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
