/*
 * Dexter multi-permission callback that opens one template after permissions are granted. The
 * template id and category captured at construction are passed unchanged to openTemplate. When a
 * rationale would be shown, it continues the request at once. A report in which every permission
 * was granted prepares the template and then storage before opening. A report with any permanently
 * denied permission shows the settings dialog; this check runs regardless of the first.
 */
package app.ui.listeners;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.brabelio.flyermaker.designer.viewcontroller.AllTemplates;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TemplatesPermissionGrantedListener implements MultiplePermissionsListener {
    public final AllTemplates templates;
    public final int templateId;
    public final int category;

    public TemplatesPermissionGrantedListener(AllTemplates allTemplates, int templateId, int category) {
        this.templates = allTemplates;
        this.templateId = templateId;
        this.category = category;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        if (list != null) {
            if (permissionToken != null) {
                permissionToken.continuePermissionRequest();
            } else {
                // A null list or token fails Kotlin's parameter check, which throws
                // NullPointerException.
                Intrinsics.checkParameterIsNotNull(permissionToken, "permissionToken");
                throw null;
            }
        } else {
            Intrinsics.checkParameterIsNotNull(list, "list");
            throw null;
        }
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport != null) {
            if (multiplePermissionsReport.areAllPermissionsGranted()) {
                // These three calls always run in this order; moving openTemplate earlier would
                // make it run before either preparation step.
                this.templates.prepareTemplate();
                this.templates.prepareStorage();
                this.templates.openTemplate(this.templateId, this.category);
            }
            if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                this.templates.showSettingsDialog();
                return;
            }
            return;
        }
        // A null report throws here, so no template opens and no dialog is shown.
        Intrinsics.checkParameterIsNotNull(multiplePermissionsReport, "multiplePermissionsReport");
        throw null;
    }
}
