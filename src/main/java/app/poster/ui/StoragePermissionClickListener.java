/*
 * On a category click, asks through Dexter for read storage, write storage and camera permissions.
 * Results go to MultiplePermissionsHandler and request errors to PermissionErrorToast, and both
 * read this listener's adapter and position.
 */
package app.poster.ui;

import android.view.View;

import com.karumi.dexter.Dexter;

public final class StoragePermissionClickListener implements View.OnClickListener {

    public StoragePermissionClickListener(DialogHost.CategoryAdapter categoryAdapter, int index) {
        this.parent = categoryAdapter;
        this.position = index;
    }

    public final DialogHost.CategoryAdapter parent;
    public final int position;

    @Override
    public final void onClick(View view) {
        Dexter.withActivity(DialogHost.getHostActivity(parent.outer)).withPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA").withListener(new MultiplePermissionsHandler(this)).withErrorListener(new PermissionErrorToast(this)).onSameThread().check();
    }
}
