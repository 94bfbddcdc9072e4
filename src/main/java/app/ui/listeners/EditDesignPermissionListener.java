/*
 * Handles the EditDesign screen's permission request: on a full grant the screen is prepared and a
 * new load task is created, stored on the screen and started, and a permanent denial opens the
 * settings dialog.
 */
package app.ui.listeners;

import android.os.AsyncTask;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.brabelio.flyermaker.designer.viewcontroller.EditDesign;

import java.util.List;

public final class EditDesignPermissionListener implements MultiplePermissionsListener {
    public final EditDesign design;    @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        permissionToken.continuePermissionRequest();
    }

    @Override public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            design.prepare();

            // A fresh LoadTask is built on each grant because an AsyncTask instance can be
            // executed only once.
            design.setTask(design.new LoadTask());

            AsyncTask task = design.getTask();

            // The task is started with a single empty string as its argument.
            task.execute(new String[]{""});
        }
        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) { design.showSettingsDialog(); }
    }

    public EditDesignPermissionListener(EditDesign instance) { design = instance; }
}
