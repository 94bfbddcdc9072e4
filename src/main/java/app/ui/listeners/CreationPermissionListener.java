/*
 * Handles the Creation screen's multi-permission request through Dexter: rationale prompts are
 * passed over by continuing the request, a full grant runs the screen's granted path, and a
 * permanent denial opens the settings dialog.
 */
package app.ui.listeners;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.brabelio.flyermaker.designer.viewcontroller.Creation;

import java.util.List;

public final class CreationPermissionListener implements MultiplePermissionsListener {
    public final Creation creation;    @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        permissionToken.continuePermissionRequest();
    }

    @Override public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        // The two checks are independent, so a partial grant with one permanent denial triggers
        // only the settings dialog.
        if (multiplePermissionsReport.areAllPermissionsGranted()) { creation.onPermissionsGranted(); }
        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) { creation.showSettingsDialog(); }
    }

    public CreationPermissionListener(Creation instance) { creation = instance; }
}
