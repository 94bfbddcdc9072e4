package app.ui.listeners;

import android.app.ProgressDialog;

import com.brabelio.flyermaker.designer.viewcontroller.ChooseBGImg;

/**
 * Error callback that only closes the progress dialog. The error is neither shown nor logged, and
 * dismiss failures are swallowed.
 */
public final class ProgressDismissCallback implements d.a.c.t.a_2 {
    public final ChooseBGImg activity;

    public ProgressDismissCallback(ChooseBGImg chooseBGImg) {
        this.activity = chooseBGImg;
    }

    public final void a(d.a.c.x error) {
        try {
            ProgressDialog dialog = ChooseBGImg.getProgressDialog(this.activity);
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Throwable unused) {
        }
    }
}
