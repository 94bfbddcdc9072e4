/*
 * Permission result handler for PosterFragment that carries two numbers, $left and $right, from
 * where the request was made to loadItems. When every requested permission is granted, it sets up
 * the fragment's views, then its listeners, then loads items. A permanent denial opens the
 * settings dialog.
 */
package app.poster.ui;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionsListener2 implements MultiplePermissionsListener {
    public final int $left;
    public final int $right;
    public final PosterFragment host;

    public PermissionsListener2(PosterFragment posterFragment, int i, int i2) {
        this.host = posterFragment;
        this.$left = i;
        this.$right = i2;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        if (list == null) {
            Intrinsics.checkNotNullParameter(list, "list");
            throw null;
        }
        if (permissionToken == null) {
            Intrinsics.checkNotNullParameter(permissionToken, "permissionToken");
            throw null;
        }
        // Continues the request at once, without showing any explanation first.
        permissionToken.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport == null) {
            Intrinsics.checkNotNullParameter(multiplePermissionsReport, "multiplePermissionsReport");
            throw null;
        }
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            this.host.initViews();
            this.host.initListeners();
            this.host.loadItems(this.$left, this.$right);
        }
        // This is a separate test from the grant check. When every permission is granted, none can
        // be permanently denied, so at most one of the two branches runs.
        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            this.host.showSettingsDialog();
        }
    }
}
