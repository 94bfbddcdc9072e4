/*
 * Dexter multi-permission listener that decides what happens after a permission request. When
 * every permission is granted, it starts TapSizeActivity from the context of host.host. When some
 * are denied and at least one is permanently denied, it asks host.host to show its settings
 * dialog. Other denials do nothing, and null arguments throw.
 */
package app.poster.ui;

import android.content.Intent;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.brabelio.flyermaker.designer.viewcontroller.TapSizeActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionsListener implements MultiplePermissionsListener {
    public final PermissionClickListener2 host;

    public PermissionsListener(PermissionClickListener2 host) {
        this.host = host;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        if (list == null) {
            Intrinsics.checkParameterIsNotNull(list, "list");
            throw null;
        } else if (permissionToken != null) {
            // The request goes on at once, with no explanation step shown first.
            permissionToken.continuePermissionRequest();
        } else {
            Intrinsics.checkParameterIsNotNull(permissionToken, "permissionToken");
            throw null;
        }
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport != null) {
            if (multiplePermissionsReport.areAllPermissionsGranted()) {
                Intent intent = new Intent(this.host.host.getContext(), TapSizeActivity.class);
                this.host.host.startActivity(intent, null);
            } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                this.host.host.showSettingsDialog();
            }
        } else {
            Intrinsics.checkParameterIsNotNull(multiplePermissionsReport, "multiplePermissionsReport");
            throw null;
        }
    }
}
