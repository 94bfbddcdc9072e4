/*
 * Dialog button handler that only cancels the clicked dialog. The shared instance holds no state,
 * so one copy serves every dialog.
 */
package app.poster.ui;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener instance = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
