/*
 * Handles the result of a Dexter request for several permissions before taking a photo. When all
 * are granted, it prepares the activity, points the camera at a hidden file on external storage
 * shared through a FileProvider, and starts the capture under request code 9062. If any permission
 * is permanently denied, it asks the activity to show its settings dialog.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.brabelio.flyermaker.designer.viewcontroller.ChooseBGImg;

import java.io.File;
import java.util.List;

public final class MultiplePermissionsCameraListener implements MultiplePermissionsListener {
    public final ChooseBGImg activity;

    public MultiplePermissionsCameraListener(ChooseBGImg chooseBGImg) {
        this.activity = chooseBGImg;
    }

    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Goes straight on to the system prompt without showing a rationale first.
        permissionToken.continuePermissionRequest();
    }

    public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            this.activity.prepareForPick();
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // The file is stored on the activity and then read back through its getter, so both
            // use the same path.
            ChooseBGImg.setCameraFile(this.activity, new File(Environment.getExternalStorageDirectory(), ".temp.jpg"));
            Context applicationContext = this.activity.getApplicationContext();
            String authority = applicationContext.getPackageName() + ".provider";
            File cameraFile = ChooseBGImg.getCameraFile(this.activity);
            // The camera app writes the photo to this content URI. The authority is the package
            // name plus ".provider" and has to match a FileProvider declared by the app.
            intent.putExtra("output", FileProvider.getUriForFile(this.activity, authority, cameraFile));
            ChooseBGImg.cameraRequestCode();
            this.activity.startActivityForResult(intent, 9062);
        }
        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            ChooseBGImg.showSettingsDialog(this.activity);
        }
    }
}
