/*
 * Volley error handler for PosterFragment: it logs the error message under the fragment's tag,
 * then dismisses the fragment's dialog if one exists and is still showing.
 */
package app.poster.ui;

import android.app.Dialog;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorLogListener implements Response.ErrorListener {
    public final PosterFragment fragment;

    public ErrorLogListener(PosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        StringBuilder builder = new StringBuilder("Error: ");
        builder.append(volleyError.getMessage());
        // A null message is appended as the text "null", so the log line is still written.
        Log.e(PosterFragment.TAG, builder.toString());
        try {
            // A null or hidden dialog ends the call with nothing to do. Each later read of the
            // field is checked again; if it has turned null, the exception thrown is caught below
            // and only printed.
            if (this.fragment.dialog == null) {
                return;
            }
            Dialog dialog = this.fragment.dialog;
            if (dialog != null) {
                if (dialog.isShowing()) {
                    Dialog dialog2 = this.fragment.dialog;
                    if (dialog2 != null) {
                        dialog2.dismiss();
                        return;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
