/*
 * Reports a failed permission request on the Creation screen with a short toast built from the
 * application context; the error detail passed in is not shown.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.brabelio.flyermaker.designer.viewcontroller.Creation;

public final class CreationPermissionErrorListener implements PermissionRequestErrorListener {
    public final Creation creation;

    @Override public void onError(DexterError dexterError) { Toast.makeText(creation.getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show(); }

    public CreationPermissionErrorListener(Creation instance) { creation = instance; }
}
