/*
 * Stateless dialog button handler, shared through its single instance field, that only cancels the
 * dialog whatever button was pressed.
 */
package app.poster.ui;

import android.content.DialogInterface;

public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    public static final DismissDialogListener2 instance = new DismissDialogListener2();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
