/*
 * Acts on the result of the storage and camera permission request made when a category is clicked.
 * If every permission is granted and a network is available, it finds the poster category whose
 * name matches the clicked item and opens AllTemplates for it. When the ad interval has passed,
 * non-premium users first go through an interstitial, with TemplatesOpenCallback opening the
 * screen afterwards. Without a network it shows the host's no-internet dialog, and if a permission
 * was denied permanently it shows the settings dialog.
 */
package app.poster.ui;

import android.app.Activity;
import android.content.Intent;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.brabelio.flyermaker.designer.viewcontroller.AllTemplates;

import app.poster.ads.AdManager;
import app.poster.util.NetworkUtils;
import app.poster.prefs.AdTimer;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.List;

public final class MultiplePermissionsHandler implements MultiplePermissionsListener {

    public MultiplePermissionsHandler(StoragePermissionClickListener storagePermissionClickListener) {
        this.parent = storagePermissionClickListener;
    }

    /**
     * Click listener holding the category adapter and the clicked position; the adapter's outer
     * DialogHost is used for dialogs and navigation.
     */
    public final StoragePermissionClickListener parent;

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Continues straight to the system prompt without showing a rationale first.
        permissionToken.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            if (NetworkUtils.isNetworkAvailable()) {
                StoragePermissionClickListener clickListener = parent;
                ArrayList<String> arrayList = clickListener.parent.itemList;
                String name = arrayList.get(clickListener.position);
                // Index of the poster list whose category name matches the clicked item.
                Ref.IntRef categoryIndex = new Ref.IntRef();
                categoryIndex.element = 0;
                int size = DialogHost.getPosterList().size();
                // The loop never breaks, so if several names match, the last one wins; with no
                // match the index stays 0 and the first category opens. For example, names [A, B,
                // A] and a click on A give 2.
                for (int i = 0; i < size; i++) {
                    if (name.equals(DialogHost.getPosterList().get(i).getCatName())) {
                        categoryIndex.element = i;
                    }
                }
                DialogHost host = parent.parent.outer;

                if (!host.isPremium) {
                    long currentTimeMillis = System.currentTimeMillis();
                    Activity activity = DialogHost.getHostActivity(parent.parent.outer);
                    if (currentTimeMillis - AdTimer.getLastAdTime(activity) > AdManager.getAdInterval()) {
                        AdManager adManager = AdManager.getInstance();
                        // The callback gets the IntRef itself and reads its element when the ad
                        // finishes.
                        adManager.showInterstitial(new TemplatesOpenCallback(this, categoryIndex));
                        return;
                    }
                    // Extras are the list position, the category id, the category name and a ratio
                    // of 0.
                    Intent intent = new Intent(new Intent(DialogHost.getHostActivity(parent.parent.outer), AllTemplates.class));
                    intent.putExtra("position", categoryIndex.element);
                    // The category id is turned into text and parsed back, so it must print as a
                    // plain integer or parseInt throws NumberFormatException.
                    intent.putExtra("cat_id", Integer.parseInt(String.valueOf(DialogHost.getPosterList().get(categoryIndex.element).getCatId())));
                    intent.putExtra("cateName", DialogHost.getPosterList().get(categoryIndex.element).getCatName());
                    intent.putExtra("ratio", 0);
                    parent.parent.outer.startActivity(intent, null);
                    return;
                }
                // Premium users get the same intent with no ad check.
                Intent intent2 = new Intent(new Intent(DialogHost.getHostActivity(host), AllTemplates.class));
                intent2.putExtra("position", categoryIndex.element);
                intent2.putExtra("cat_id", Integer.parseInt(String.valueOf(DialogHost.getPosterList().get(categoryIndex.element).getCatId())));
                intent2.putExtra("cateName", DialogHost.getPosterList().get(categoryIndex.element).getCatName());
                intent2.putExtra("ratio", 0);
                parent.parent.outer.startActivity(intent2, null);
            } else {
                parent.parent.outer.showNoInternetDialog();
            }
        } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            parent.parent.outer.showSettingsDialog();
        }
    }
}
