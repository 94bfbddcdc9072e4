/*
 * A shared dialog button handler that closes the dialog whichever button was pressed, ignoring the
 * button index.
 */
package app.ui.listeners;

import android.content.DialogInterface;

public final class DialogCloseListener implements DialogInterface.OnClickListener {
    public static final DialogCloseListener  INSTANCE = new DialogCloseListener();

    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
