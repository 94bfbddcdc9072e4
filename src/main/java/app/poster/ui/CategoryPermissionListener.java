/*
 * Handles the Dexter result for a category chosen through PermissionClickListener, resolving the
 * chosen name to an index in PosterFragment's shared poster list. When every permission is granted
 * and the network is up, it starts AllTemplates with the index, the category id and name, and
 * ratio 0. Without network it shows the no-internet dialog. If a permission is permanently denied,
 * it shows the settings dialog.
 */
package app.poster.ui;

import android.content.Intent;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.brabelio.flyermaker.designer.graphic_builder.PosterList;
import com.brabelio.flyermaker.designer.viewcontroller.AllTemplates;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.poster.util.NetworkUtils;

public final class CategoryPermissionListener implements MultiplePermissionsListener {

    /**
     * Source of the clicked index (requestCode) and, through its own owner, of itemList and the
     * host that shows dialogs and starts activities.
     */
    public final PermissionClickListener owner;

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Null arguments are rejected; given a token, Dexter goes straight on to the system
        // permission prompt.
        if (list == null) {
            throw new IllegalArgumentException("list");
        } else if (permissionToken != null) {
            permissionToken.continuePermissionRequest();
        } else {
            throw new IllegalArgumentException("permissionToken");
        }
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport == null) {
            throw new IllegalArgumentException("multiplePermissionsReport");
        } else if (multiplePermissionsReport.areAllPermissionsGranted()) {
            if (NetworkUtils.isNetworkAvailable()) {
                ArrayList<String> arrayList = owner.owner.itemList;
                if (arrayList != null) {
                    // requestCode is used directly as the itemList index, so a value outside the
                    // list throws IndexOutOfBoundsException.
                    String name = arrayList.get(owner.requestCode);
                    if (name == null) {
                        throw new IllegalStateException("itemList!![i]");
                    }
                    int size = PosterFragment.Companion.getPosterList().size();
                    int i = 0;
                    // The last entry whose name equals the clicked name gives the index. An empty
                    // posterList leaves i at 0, and the get below then throws.
                    for (int i2 = 0; i2 < size; i2++) {
                        // Any null entry throws NullPointerException and no activity is started.
                        PosterList category = PosterFragment.Companion.getPosterList().get(i2);
                        if (category != null) {
                            if (Objects.equals(name, category.getCatName())) {
                                i = i2;
                            }
                        } else {
                            throw new NullPointerException();
                        }
                    }
                    Intent intent = new Intent(new Intent(PosterFragment.getHostActivity(owner.owner.host), AllTemplates.class));
                    intent.putExtra("position", i);
                    // Reads the entry at i afresh from the shared list for both the id and the
                    // name.
                    Object obj3 = PosterFragment.Companion.getPosterList().get(i);
                    if (obj3 != null) {
                        // The category id goes through String.valueOf and Integer.parseInt; a
                        // non-numeric id throws NumberFormatException.
                        intent.putExtra("cat_id", Integer.parseInt(String.valueOf(((PosterList) obj3).getCatId())));
                        Object obj4 = PosterFragment.Companion.getPosterList().get(i);
                        if (obj4 != null) {
                            intent.putExtra("cateName", ((PosterList) obj4).getCatName());
                            intent.putExtra("ratio", 0);
                            owner.owner.host.startActivity(intent, null);
                            return;
                        }
                        throw new NullPointerException();
                    }
                    throw new NullPointerException();
                }
                throw new NullPointerException();
            }
            // Reached only when permissions are granted but the network check fails.
            owner.owner.host.showNoInternetDialog();
        } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            owner.owner.host.showSettingsDialog();
        }
    }

    public CategoryPermissionListener(PermissionClickListener permissionClickListener) {
        this.owner = permissionClickListener;
    }
}
