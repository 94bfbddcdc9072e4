/*
 * Dexter multi-permission callback for the poster editor. If a rationale should be shown, the
 * request simply continues with no explanation. A finished check calls onPermissionsGranted on the
 * editor when all permissions were granted. It shows the denied dialog when any permission is
 * permanently denied. Neither branch depends on the other, and a null report throws
 * NullPointerException.
 */
package app.ui.listeners;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

import java.util.List;

public final class EditorStoragePermissionListener implements MultiplePermissionsListener {
    public final PosterEditor editor;

    public EditorStoragePermissionListener(PosterEditor posterEditor) {
        this.editor = posterEditor;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        if (list != null) {
            if (permissionToken != null) {
                // The token must be continued, or Dexter leaves the request pending and the check
                // result never arrives.
                permissionToken.continuePermissionRequest();
            } else {
                kotlin.jvm.internal.Intrinsics.throwNpe("permissionToken");
                throw null;
            }
        } else {
            kotlin.jvm.internal.Intrinsics.throwNpe("list");
            throw null;
        }
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport != null) {
            if (multiplePermissionsReport.areAllPermissionsGranted()) {
                // Granting and permanent denial are tested separately from the same report.
                this.editor.onPermissionsGranted();
            }
            if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                this.editor.showPermissionDeniedDialog();
                return;
            }
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwNpe("multiplePermissionsReport");
        throw null;
    }
}
