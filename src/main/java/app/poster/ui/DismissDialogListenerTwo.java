/*
 * Stateless dialog button handler, shared through its single instance field, that only cancels the
 * dialog whatever button was pressed.
 */
package app.poster.ui;

import android.content.DialogInterface;

public final class DismissDialogListenerTwo implements DialogInterface.OnClickListener {
    public static final DismissDialogListenerTwo instance = new DismissDialogListenerTwo();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
