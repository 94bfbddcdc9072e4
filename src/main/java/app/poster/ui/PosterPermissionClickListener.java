/*
 * Handles a tap on a category item in PosterFragment's adapter by asking Dexter for storage and
 * camera permissions. Results go to PosterPermissionListener and request errors to
 * PosterPermissionErrorToast. With onSameThread, the callbacks arrive on the thread that calls
 * check.
 */
package app.poster.ui;

import android.app.Activity;
import android.view.View;

import com.karumi.dexter.Dexter;

/**
 * Click listener for poster grid items that handles permissions then routes via ads when eligible.
 */
public final class PosterPermissionClickListener implements View.OnClickListener {
    public final PosterFragment.CategoryAdapter owner;
    /**
     * Index into the adapter's itemList; PosterPermissionListener reads it to find the tapped
     * name.
     */
    public final int position;

    @Override
    public final void onClick(View view) {
        Activity activity = PosterFragment.getHostActivity(owner.host);
        Dexter.withActivity(activity).withPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA").withListener(new PosterPermissionListener(this)).withErrorListener(new PosterPermissionErrorToast(this)).onSameThread().check();
    }

    public PosterPermissionClickListener(PosterFragment.CategoryAdapter categoryAdapter, int i) {
        this.owner = categoryAdapter;
        this.position = i;
    }
}
