/*
 * Reports a failed permission request on the EditDesign screen with a short toast built from the
 * application context; the error detail passed in is not shown.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.brabelio.flyermaker.designer.viewcontroller.EditDesign;

public final class EditDesignPermissionErrorListener implements PermissionRequestErrorListener {
    public final EditDesign design;    @Override public void onError(DexterError dexterError) { Toast.makeText(design.getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show(); }

    public EditDesignPermissionErrorListener(EditDesign instance) { design = instance; }
}
