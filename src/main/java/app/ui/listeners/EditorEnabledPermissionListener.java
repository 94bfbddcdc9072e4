/*
 * Dexter multi-permission callback for the poster editor. When a rationale would be shown, it
 * continues the request without showing any explanation of its own. After the check it marks the
 * editor as permitted if every requested permission was granted. Separately, it opens the editor's
 * denied dialog if any permission was permanently denied. Each of the two checks reads the same
 * report and does not depend on the other.
 */
package app.ui.listeners;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

import java.util.List;

public final class EditorEnabledPermissionListener implements MultiplePermissionsListener {
    public final PosterEditor editor;

    public EditorEnabledPermissionListener(PosterEditor posterEditor) {
        this.editor = posterEditor;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        if (list != null) {
            if (permissionToken != null) {
                // Continuing hands the request back to Dexter, which goes on to ask the system for
                // the permissions.
                permissionToken.continuePermissionRequest();
            } else {
                // A null token or list throws NullPointerException from Kotlin's Intrinsics, so
                // the throw null after it is never reached.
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
                // Only the editor's granted flag changes here; what the editor does with it is
                // decided elsewhere.
                this.editor.setPermissionGranted(true);
            }
            if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                this.editor.showPermissionDeniedDialog();
                return;
            }
            return;
        }
        // A null report throws as well, so neither the grant nor the denial branch runs.
        kotlin.jvm.internal.Intrinsics.throwNpe("multiplePermissionsReport");
        throw null;
    }
}
