/*
 * Reports a failed Dexter permission request by showing a short "Error occurred!" toast on the
 * activity's application context. The error details are not used, and nothing else changes.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.brabelio.flyermaker.designer.viewcontroller.ChooseBGImg;

public final class PermissionErrorToast implements PermissionRequestErrorListener {
    public final ChooseBGImg activity;

    public PermissionErrorToast(ChooseBGImg chooseBGImg) {
        this.activity = chooseBGImg;
    }

    public final void onError(DexterError dexterError) {
        Toast.makeText(this.activity.getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
    }
}
