/*
 * Volley error handler that only closes the given progress dialog when a request fails. The error
 * itself is neither logged nor shown.
 */
package app.poster.ui;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class DismissOnErrorListener implements Response.ErrorListener {
    public final ProgressDialog dialog;

    public DismissOnErrorListener(ProgressDialog progressDialog) {
        this.dialog = progressDialog;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.dialog.dismiss();
    }
}
