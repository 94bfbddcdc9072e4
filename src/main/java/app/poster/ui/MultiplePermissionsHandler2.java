/*
 * Dexter listener for a multi-permission request made from a DialogHost: when every permission is
 * granted it notifies the fragment, sets up storage and loads the posters for the category id and
 * position captured at construction; any permanently denied permission triggers
 * onPermissionDenied.
 */
package app.poster.ui;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/** Loads the posters once all requested permissions are granted. */
public final class MultiplePermissionsHandler2 implements MultiplePermissionsListener {


    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport == null) {
            Intrinsics.checkNotNullParameter(multiplePermissionsReport, "multiplePermissionsReport");
            throw null;
        }

        // Both checks run independently, so a report with only ordinary denials, nothing granted
        // in full and nothing permanently denied, calls neither callback.
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            fragment.onPermissionGranted();
            fragment.initStorage();
            fragment.loadPosters(categoryId, position);
        }
        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            fragment.onPermissionDenied();
        }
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

        // Continuing at once shows no rationale of its own and lets the permission request go on
        // to the system prompt.
        permissionToken.continuePermissionRequest();
    }

    public MultiplePermissionsHandler2(DialogHost fragment, int categoryId, int position) {
        this.fragment = fragment;
        this.categoryId = categoryId;
        this.position = position;
    }
    public final DialogHost fragment;
    public final int categoryId;
    public final int position;
}
