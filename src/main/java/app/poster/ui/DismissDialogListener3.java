package app.poster.ui;

import android.app.ProgressDialog;

/**
 * Closes the progress dialog when the Volley request fails, so the non-cancelable dialog cannot
 * stay on screen.
 */
public final class DismissDialogListener3 implements d.a.c.t.a_2 {
    public final ProgressDialog dialog;

    public DismissDialogListener3(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void a(d.a.c.x error) {
        dialog.dismiss();
    }
}
