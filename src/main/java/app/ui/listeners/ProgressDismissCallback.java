/*
 * A Volley error listener that only dismisses the activity's progress dialog when a request fails.
 * The error is neither shown nor logged, and any throwable from the dismissal is swallowed so the
 * callback cannot crash.
 */
package app.ui.listeners;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brabelio.flyermaker.designer.viewcontroller.ChooseBGImg;

public final class ProgressDismissCallback implements Response.ErrorListener {
    public final ChooseBGImg activity;

    public ProgressDismissCallback(ChooseBGImg chooseBGImg) {
        this.activity = chooseBGImg;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        try {
            ProgressDialog dialog = ChooseBGImg.getProgressDialog(this.activity);
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Throwable unused) {
        }
    }
}
