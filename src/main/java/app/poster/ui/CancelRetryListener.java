/*
 * Dialog button handler that cancels the clicked dialog first and then asks the host to retry.
 */
package app.poster.ui;

import android.content.DialogInterface;

public final class CancelRetryListener implements DialogInterface.OnClickListener {
    public final DialogHost host;

    public CancelRetryListener(DialogHost host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        host.retry();
    }
}
