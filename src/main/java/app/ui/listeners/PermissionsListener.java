/*
 * Dexter listener for a multi-permission request from the editor: it continues the request when a
 * rationale would be due and reports the outcome to the editor.
 */
package app.ui.listeners;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

import java.util.List;

public final class PermissionsListener implements MultiplePermissionsListener {

  public final PosterEditor editor;

  @Override
  public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list,
      PermissionToken permissionToken) {
    // Continues without showing any rationale UI, so the system prompt proceeds.
    permissionToken.continuePermissionRequest();
  }

  @Override
  public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
    // The two checks are independent, and a permanently denied permission means not all are
    // granted, so at most one of them fires; plain denials trigger neither.
    if (multiplePermissionsReport.areAllPermissionsGranted()) {
      this.editor.onPermissionsGranted();
    }

    if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
      this.editor.showPermissionDeniedDialog();
    }

  }

  public PermissionsListener(PosterEditor editor) {
    this.editor = editor;
  }
}
