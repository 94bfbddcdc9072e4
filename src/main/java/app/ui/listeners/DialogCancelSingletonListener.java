/*
 * Single shared dialog button listener that cancels its dialog on any press; it keeps no state, so
 * one INSTANCE is reused everywhere.
 */
package app.ui.listeners;

import android.content.DialogInterface;

public final class DialogCancelSingletonListener implements DialogInterface.OnClickListener {
    public static final DialogCancelSingletonListener INSTANCE = new DialogCancelSingletonListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
