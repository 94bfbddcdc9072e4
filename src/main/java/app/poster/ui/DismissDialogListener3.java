/*
 * Volley error listener that dismisses the progress dialog it was built with whenever the request
 * it is attached to fails.
 */
package app.poster.ui;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class DismissDialogListener3 implements Response.ErrorListener {
    public final ProgressDialog dialog;

    public DismissDialogListener3(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        dialog.dismiss();
    }
}
