/*
 * Dexter multi-permission callback for the poster editor. A rationale prompt is skipped by
 * continuing the request at once. When the check finishes, a report with every permission granted
 * calls the editor's onPermissionsGranted. Any permanently denied permission shows the editor's
 * denied dialog. Both checks read the same report independently, and a null report throws before
 * either one runs.
 */
package app.ui.listeners;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

import java.util.List;

public final class EditorPermissionRetryListener implements MultiplePermissionsListener {
    public final PosterEditor editor;

    public EditorPermissionRetryListener(PosterEditor posterEditor) {
        this.editor = posterEditor;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        if (list != null) {
            if (permissionToken != null) {
                // Continuing lets Dexter proceed to the system prompt without any explanation
                // screen shown by this code.
                permissionToken.continuePermissionRequest();
            } else {
                // A null token or list throws NullPointerException from Kotlin's Intrinsics
                // instead of being skipped.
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
                // The editor decides what follows a full grant; this listener only signals it.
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
