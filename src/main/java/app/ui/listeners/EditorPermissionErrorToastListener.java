/*
 * Permission request error listener for the poster editor: a failure reported by Dexter shows a
 * short fixed toast through the application context and nothing else.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

public final class EditorPermissionErrorToastListener implements PermissionRequestErrorListener {
    public final PosterEditor editor;

    public EditorPermissionErrorToastListener(PosterEditor posterEditor) {
        this.editor = posterEditor;
    }

    @Override
    public final void onError(DexterError dexterError) {
        Toast.makeText(this.editor.getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
    }
}
