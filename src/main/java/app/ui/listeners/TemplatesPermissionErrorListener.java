/*
 * Dexter error listener for the templates screen: any failure of the permission request shows a
 * short toast with a fixed message, using the application context, and the error details are not
 * read.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.brabelio.flyermaker.designer.viewcontroller.AllTemplates;

public final class TemplatesPermissionErrorListener implements PermissionRequestErrorListener {
    public final AllTemplates templates;

    public TemplatesPermissionErrorListener(AllTemplates allTemplates) {
        this.templates = allTemplates;
    }

    @Override
    public final void onError(DexterError dexterError) {
        Toast.makeText(templates.getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
    }
}
