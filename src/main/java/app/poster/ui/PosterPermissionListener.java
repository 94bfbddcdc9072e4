/*
 * Handles the Dexter result for a category tapped in PosterFragment. When all permissions are
 * granted and the network is up, it finds the tapped name's index in the shared poster list.
 * Purchased users go straight to AllTemplates. For others, it first shows an interstitial through
 * AdManager if the ad interval has passed, and AdCompletedNavigator then does the navigation.
 * Otherwise the same intent is started at once. Without network it shows the no-internet dialog,
 * and a permanently denied permission shows the settings dialog.
 */
package app.poster.ui;

import android.app.Activity;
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

import app.poster.ads.AdManager;
import app.poster.prefs.AdTimer;
import app.poster.util.NetworkUtils;
import kotlin.jvm.internal.Ref;

/**
 * Receives permission results and navigates to AllTemplates (or shows interstitial ad first).
 */
public final class PosterPermissionListener implements MultiplePermissionsListener {

    /**
     * The tapped click: supplies the position, and through its adapter the itemList and the host
     * fragment.
     */
    public final PosterPermissionClickListener owner;

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Null arguments are rejected; given a token, Dexter continues to the system prompt
        // without a custom rationale.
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
                    // The position indexes itemList directly; a value out of range throws
                    // IndexOutOfBoundsException.
                    String name = arrayList.get(owner.position);
                    if (name == null) {
                        throw new IllegalStateException("itemList!![i]");
                    }
                    int size = PosterFragment.Companion.getPosterList().size();
                    int i = 0;
                    // The last entry with an equal name wins; with no match, i stays 0 and the
                    // first category is opened.
                    for (int i2 = 0; i2 < size; i2++) {
                        PosterList category = PosterFragment.Companion.getPosterList().get(i2);
                        if (category != null) {
                            if (Objects.equals(name, category.getCatName())) {
                                i = i2;
                            }
                        } else {
                            // One null entry anywhere aborts the scan and the navigation.
                            throw new NullPointerException();
                        }
                    }
                    // The IntRef wraps the index so AdCompletedNavigator can keep it and read it
                    // when the ad finishes.
                    Ref.IntRef positionRef = new Ref.IntRef();
                    positionRef.element = i;
                    // Purchased users skip the ad timing and are sent to the else branch below.
                    if (!owner.owner.host.isPurchased) {
                        long currentTimeMillis = System.currentTimeMillis();
                        Activity activity = PosterFragment.getHostActivity(owner.owner.host);
                        // The activity is needed to read the last ad time; a null activity throws.
                        if (activity != null) {
                            // Show an interstitial first once the ad interval has passed
                            if (currentTimeMillis - AdTimer.getLastAdTime(activity) > AdManager.getAdInterval()) {
                                AdManager adManager = AdManager.getInstance();
                                if (adManager != null) {
                                    // Returns without starting anything; navigation now waits for
                                    // the ad callback.
                                    adManager.showInterstitial(new AdCompletedNavigator(this, positionRef));
                                    return;
                                } else {
                                    throw new NullPointerException();
                                }
                            } else {
                                Intent intent = new Intent(new Intent(PosterFragment.getHostActivity(owner.owner.host), AllTemplates.class));
                                intent.putExtra("position", positionRef.element);
                                // The category id goes through String.valueOf and
                                // Integer.parseInt; a non-numeric id throws NumberFormatException.
                                intent.putExtra("cat_id", Integer.parseInt(String.valueOf(PosterFragment.Companion.getPosterList().get(positionRef.element).getCatId())));
                                intent.putExtra("cateName", PosterFragment.Companion.getPosterList().get(positionRef.element).getCatName());
                                intent.putExtra("ratio", 0);
                                owner.owner.host.startActivity(intent, null);
                                return;
                            }
                        } else {
                            throw new NullPointerException();
                        }
                    } else {
                        Intent intent2 = new Intent(new Intent(PosterFragment.getHostActivity(owner.owner.host), AllTemplates.class));
                        intent2.putExtra("position", positionRef.element);
                        intent2.putExtra("cat_id", Integer.parseInt(String.valueOf(PosterFragment.Companion.getPosterList().get(positionRef.element).getCatId())));
                        intent2.putExtra("cateName", PosterFragment.Companion.getPosterList().get(positionRef.element).getCatName());
                        intent2.putExtra("ratio", 0);
                        owner.owner.host.startActivity(intent2, null);
                        return;
                    }
                } else {
                    throw new NullPointerException();
                }
            } else {
                // Reached when permissions are granted but no network is available.
                owner.owner.host.showNoInternetDialog();
            }
        } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            owner.owner.host.showSettingsDialog();
        }
    }

    public PosterPermissionListener(PosterPermissionClickListener posterPermissionClickListener) {
        this.owner = posterPermissionClickListener;
    }
}
