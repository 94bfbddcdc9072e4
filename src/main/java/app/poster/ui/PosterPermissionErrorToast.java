/*
 * Shows a short "Error occurred!" toast in PosterFragment's activity when Dexter reports an error
 * while requesting permissions for a tapped category.
 */
package app.poster.ui;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public final class PosterPermissionErrorToast implements PermissionRequestErrorListener {
    public final PosterPermissionClickListener owner;

    @Override
    public final void onError(DexterError dexterError) {
        Toast.makeText(PosterFragment.getHostActivity(this.owner.owner.host), "Error occurred! ", Toast.LENGTH_SHORT).show();
    }

    public PosterPermissionErrorToast(PosterPermissionClickListener posterPermissionClickListener) {
        this.owner = posterPermissionClickListener;
    }
}
