/*
 * Shared stateless dialog button listener that only cancels its dialog, whichever button was
 * pressed, so the single INSTANCE can serve any number of dialogs.
 */
package app.ui.listeners;

import android.content.DialogInterface;

public final class DialogCancelListenerThree implements DialogInterface.OnClickListener {
    public static final DialogCancelListenerThree INSTANCE = new DialogCancelListenerThree();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
