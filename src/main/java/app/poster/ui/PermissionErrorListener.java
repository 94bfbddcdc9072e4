/*
 * Dexter error handler that shows a short "Error occurred! " toast using the context of host.host.
 * The DexterError details are not read.
 */
package app.poster.ui;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public final class PermissionErrorListener implements PermissionRequestErrorListener {
    public final PermissionClickListener2 host;

    public PermissionErrorListener(PermissionClickListener2 host) {
        this.host = host;
    }

    @Override
    public final void onError(DexterError dexterError) {
        Toast.makeText(this.host.host.getContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
    }
}
