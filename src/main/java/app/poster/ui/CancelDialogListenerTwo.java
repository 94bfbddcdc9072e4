/*
 * Dialog button handler that cancels the dialog and then calls openSettings on its PosterFragment.
 * It ignores which button was pressed.
 */
package app.poster.ui;

import android.content.DialogInterface;

public final class CancelDialogListenerTwo implements DialogInterface.OnClickListener {
    public final PosterFragment host;

    public CancelDialogListenerTwo(PosterFragment posterFragment) {
        this.host = posterFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        this.host.openSettings();
    }
}
