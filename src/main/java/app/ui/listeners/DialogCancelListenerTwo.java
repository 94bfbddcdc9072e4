/*
 * Stateless dialog listener, shared through INSTANCE, whose every button press simply cancels the
 * dialog it is attached to.
 */
package app.ui.listeners;

import android.content.DialogInterface;

public final class DialogCancelListenerTwo implements DialogInterface.OnClickListener {
    public static final DialogCancelListenerTwo INSTANCE = new DialogCancelListenerTwo();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
