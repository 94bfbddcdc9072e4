/*
 * Dexter error listener for PosterFragment. Any permission request error shows a short toast with
 * fixed text on the fragment's activity, and the DexterError details are not shown.
 */
package app.poster.ui;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public final class PermissionErrorListener2 implements PermissionRequestErrorListener {
    public final PosterFragment host;

    public PermissionErrorListener2(PosterFragment posterFragment) {
        this.host = posterFragment;
    }

    @Override
    public final void onError(DexterError dexterError) {
        Toast.makeText(PosterFragment.getHostActivity(this.host), "Error occurred! ", Toast.LENGTH_SHORT).show();
    }
}
