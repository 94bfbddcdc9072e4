/*
 * Dialog button handler that cancels the dialog and then calls openSettings on its PermissionHost.
 * It ignores which button was pressed.
 */
package app.poster.ui;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public final PermissionHost host;

    public CancelDialogListener(PermissionHost permissionHost) {
        this.host = permissionHost;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        this.host.openSettings();
    }
}
