/*
 * Reports a failure of the permission request itself, as opposed to a denial, by showing a short
 * toast on the category dialog's host activity.
 */
package app.poster.ui;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public final class PermissionErrorToast implements PermissionRequestErrorListener {

    public PermissionErrorToast(StoragePermissionClickListener storagePermissionClickListener) {
        this.parent = storagePermissionClickListener;
    }

    public final StoragePermissionClickListener parent;

    @Override
    public final void onError(DexterError dexterError) {
        Toast.makeText(DialogHost.getHostActivity(parent.parent.outer), "Error occurred! ", Toast.LENGTH_SHORT).show();
    }
}
