package app.poster.ui;

import android.app.Dialog;
import android.util.Log;

/**
 * On a network error, logs it and closes the loading dialog if it is showing.
 */
public final class FragmentErrorListener implements d.a.c.t.a_2 {

    @Override
    public final void a(d.a.c.x error) {
        Log.e(DialogHost.TAG, "Error: " + error.getMessage());
        try {
            // No dialog means nothing to close; dismiss failures are only printed.
            if (fragment.dialog == null) {
                return;
            }
            Dialog dialog = fragment.dialog;
            if (dialog != null) {
                if (dialog.isShowing()) {
                    Dialog dialog2 = fragment.dialog;
                    if (dialog2 == null) {
                        g.b.b.g_2.a();
                        throw null;
                    }
                    dialog2.dismiss();
                }
                return;
            }
            g.b.b.g_2.a();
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
