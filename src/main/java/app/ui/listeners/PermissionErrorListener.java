/*
 * Dexter callback for errors in the permission request itself rather than for denials; it only
 * shows a short "Error occurred! " toast using the application context.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

public final class PermissionErrorListener implements PermissionRequestErrorListener {
  public final PosterEditor editor;

  public PermissionErrorListener(PosterEditor editor) {
    this.editor = editor;
  }

  @Override
  public final void onError(DexterError error) {
    Toast.makeText(this.editor.getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
  }
}
