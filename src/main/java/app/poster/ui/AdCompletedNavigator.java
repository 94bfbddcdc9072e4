/*
 * Opens the template list for a chosen category once an interstitial ad has closed.
 * PosterPermissionListener creates it with the category index wrapped in a Kotlin IntRef.
 * onAdFinished reads that index only when the ad manager calls back, then sets the same four
 * extras the direct path uses.
 */
package app.poster.ui;

import android.content.Intent;

import com.brabelio.flyermaker.designer.viewcontroller.AllTemplates;

import app.poster.ads.AdManager;
import kotlin.jvm.internal.Ref;

/**
 * Ad finished: navigates to AllTemplates for the selected category.
 */
public final class AdCompletedNavigator implements AdManager.AdLoadCallback {
    public final PosterPermissionListener parent;
    /**
     * Index into PosterFragment's shared poster list; it is read at callback time, so the list as
     * it stands after the ad decides the category.
     */
    public final Ref.IntRef positionRef;

    @Override
    public void onAdFinished() {
        Intent intent = new Intent(new Intent(PosterFragment.getHostActivity(this.parent.owner.owner.host), AllTemplates.class));
        intent.putExtra("position", positionRef.element);
        // The category id is turned into text and parsed as an int, so a non-numeric id throws
        // NumberFormatException before any activity starts.
        intent.putExtra("cat_id", Integer.parseInt(String.valueOf(PosterFragment.Companion.getPosterList().get(positionRef.element).getCatId())));
        intent.putExtra("cateName", PosterFragment.Companion.getPosterList().get(positionRef.element).getCatName());
        intent.putExtra("ratio", 0);
        this.parent.owner.owner.host.startActivity(intent, null);
    }

    public AdCompletedNavigator(PosterPermissionListener permissionListener, Ref.IntRef positionRef) {
        this.parent = permissionListener;
        this.positionRef = positionRef;
    }
}
