/*
 * Shows a short "Error occurred!" toast in DialogHost's activity when Dexter reports an error
 * while asking for the permissions a thumb tap needs.
 */
package app.poster.ui;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public final class PermissionErrorToast2 implements PermissionRequestErrorListener {
    public final ThumbPermissionClick owner;

    public PermissionErrorToast2(ThumbPermissionClick thumbPermissionClick) {
        this.owner = thumbPermissionClick;
    }

    @Override
    public final void onError(DexterError dexterError) {
        Toast.makeText(DialogHost.getHostActivity(owner.owner.outer), "Error occurred! ", Toast.LENGTH_SHORT).show();
    }
}
