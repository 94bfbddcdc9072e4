/*
 * Dexter error listener for failures of the permission request itself rather than denials; it only
 * shows a short "Error occurred! " toast on the host fragment's activity.
 */
package app.poster.ui;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

/** Simple error handler for all the needed permissions */
public final class FragmentPermissionErrorListener implements PermissionRequestErrorListener {
    @Override
    public void onError(DexterError dexterError) {
        Toast.makeText(DialogHost.getHostActivity(this.fragment), "Error occurred! ", Toast.LENGTH_SHORT).show();
    }

    public FragmentPermissionErrorListener(DialogHost fragment) {
        this.fragment = fragment;
    }

    public final DialogHost fragment;
}
