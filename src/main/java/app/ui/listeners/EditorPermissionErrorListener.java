/*
 * Dexter callback for failures of the permission request in the poster editor; each failure shows
 * the same short fixed toast, and the error value goes unused.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

public final class EditorPermissionErrorListener implements PermissionRequestErrorListener {
    public final PosterEditor editor;

    public EditorPermissionErrorListener(PosterEditor posterEditor) {
        this.editor = posterEditor;
    }

    @Override
    public final void onError(DexterError dexterError) {
        Toast.makeText(this.editor.getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
    }
}
