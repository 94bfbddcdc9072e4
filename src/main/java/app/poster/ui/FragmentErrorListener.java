/*
 * Volley error handler for a DialogHost request: it logs the error message under DialogHost.TAG,
 * then dismisses the fragment's dialog if one exists and is showing.
 */
package app.poster.ui;

import android.app.Dialog;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentErrorListener implements Response.ErrorListener {

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.e(DialogHost.TAG, "Error: " + error.getMessage());
        try {
            // A null dialog means there is nothing to close, so the handler returns after logging;
            // any exception from dismiss is caught and printed rather than escaping the callback.
            if (fragment.dialog == null) {
                return;
            }
            Dialog dialog = fragment.dialog;
            if (dialog != null) {
                if (dialog.isShowing()) {
                    Dialog dialog2 = fragment.dialog;
                    if (dialog2 == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    dialog2.dismiss();
                }
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public FragmentErrorListener(DialogHost fragment) {
        this.fragment = fragment;
    }

    public final DialogHost fragment;
}
