/*
 * Handles the Dexter result for a category thumb tapped in DialogHost's adapter. When every
 * permission is granted and the network is up, it maps the tapped item name to an index in
 * DialogHost's poster list. It then starts AllTemplates with that index, the category id and name,
 * and ratio 0. With no network it shows the no-internet dialog, and with a permanently denied
 * permission it shows the settings dialog.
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

public final class AllTemplatesPermissionListener implements MultiplePermissionsListener {

    /**
     * The tapped click: its position indexes the adapter's itemList, and its owner's outer host
     * starts activities and shows dialogs.
     */
    public final ThumbPermissionClick click;

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Null arguments are rejected at once; given a token, Dexter is told to go on to the
        // system prompt without a rationale of its own.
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
            boolean connected = NetworkUtils.isNetworkAvailable();
            // i stays 0 when no entry's name matches, so an unmatched name opens the first
            // category; with an empty list, the get at index 0 below throws.
            int i = 0;
            if (connected) {
                ArrayList<String> arrayList = click.owner.itemList;
                if (arrayList != null) {
                    // A position outside itemList throws IndexOutOfBoundsException before any
                    // lookup.
                    String name = arrayList.get(click.position);
                    if (name == null) {
                        throw new IllegalStateException("itemList!![i]");
                    }
                    int size = DialogHost.getPosterList().size();
                    // The last entry whose name equals the clicked name gives the index.
                    for (int i2 = 0; i2 < size; i2++) {
                        PosterList category = DialogHost.getPosterList().get(i2);
                        if (category != null) {
                            if (Objects.equals(name, category.getCatName())) {
                                i = i2;
                            }
                        } else {
                            // One null entry anywhere in the list aborts the scan and the
                            // navigation.
                            throw new NullPointerException();
                        }
                    }
                    Intent intent = new Intent(new Intent(DialogHost.getHostActivity(click.owner.outer), AllTemplates.class));
                    intent.putExtra("position", i);
                    // The list is read again at i rather than reusing the scanned entry, so the
                    // entry found at i after the scan is what gets sent.
                    Object obj3 = DialogHost.getPosterList().get(i);
                    if (obj3 != null) {
                        // The id is turned into text and parsed as an int; a non-numeric id throws
                        // NumberFormatException.
                        intent.putExtra("cat_id", Integer.parseInt(String.valueOf(((PosterList) obj3).getCatId())));
                        Object obj4 = DialogHost.getPosterList().get(i);
                        if (obj4 != null) {
                            intent.putExtra("cateName", ((PosterList) obj4).getCatName());
                            intent.putExtra("ratio", 0);
                            click.owner.outer.startActivity(intent, null);
                            return;
                        }
                        throw new NullPointerException();
                    }
                    throw new NullPointerException();
                }
                throw new NullPointerException();
            }
            // Reached only when permissions are granted but there is no network, because every
            // connected path returns or throws first.
            click.owner.outer.showNoInternetDialog();
        } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            click.owner.outer.showSettingsDialog();
        }
    }

    public AllTemplatesPermissionListener(ThumbPermissionClick thumbPermissionClick) {
        this.click = thumbPermissionClick;
    }
}
