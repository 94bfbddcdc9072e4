/*
 * Dexter error listener that shows a short "Error occurred! " toast on the activity of the
 * fragment reached through the click listener's search holder, and does nothing else.
 */
package app.poster.ui;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public final class PermissionErrorToast3 implements PermissionRequestErrorListener {
    public final PermissionClickListener clickListener;
    public PermissionErrorToast3(PermissionClickListener clickListener) {
        this.clickListener = clickListener;
    }
    @Override
    public final void onError(DexterError dexterError) {

        Toast.makeText(PosterFragment.getHostActivity(clickListener.owner.host), "Error occurred! ", Toast.LENGTH_SHORT).show();


    }
}
