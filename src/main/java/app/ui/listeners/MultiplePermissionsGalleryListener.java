/*
 * Handles the result of a Dexter request for several permissions before picking a picture. When
 * all are granted, it prepares the activity and opens a chooser for any image content, with the
 * result coming back under request code 9072. When any permission is permanently denied, it has
 * the activity show its settings dialog.
 */
package app.ui.listeners;

import android.content.Intent;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.brabelio.flyermaker.designer.R;
import com.brabelio.flyermaker.designer.viewcontroller.ChooseBGImg;

import java.util.List;

public final class MultiplePermissionsGalleryListener implements MultiplePermissionsListener {
    public final ChooseBGImg activity;

    public MultiplePermissionsGalleryListener(ChooseBGImg chooseBGImg) {
        this.activity = chooseBGImg;
    }

    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Lets the request go on to the system prompt without showing a rationale.
        permissionToken.continuePermissionRequest();
    }

    public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            this.activity.prepareForPick();
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction("android.intent.action.GET_CONTENT");
            ChooseBGImg chooseBGImg = this.activity;
            // The chooser offers every app that can return an image, with the select_picture
            // string as its title.
            Intent createChooser = Intent.createChooser(intent, chooseBGImg.getString(R.string.select_picture));
            ChooseBGImg.galleryRequestCode();
            chooseBGImg.startActivityForResult(createChooser, 9072);
        }
        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            ChooseBGImg.showSettingsDialog(this.activity);
        }
    }
}
