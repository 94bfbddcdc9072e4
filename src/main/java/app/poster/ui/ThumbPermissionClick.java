/*
 * Handles a tap on a category thumb in DialogHost's adapter. It asks Dexter for storage and camera
 * permissions on the calling thread. Results go to AllTemplatesPermissionListener and request
 * errors to PermissionErrorToast2.
 */
package app.poster.ui;

import android.app.Activity;
import android.view.View;

import com.karumi.dexter.Dexter;

public final class ThumbPermissionClick implements View.OnClickListener {

    public final DialogHost.CategoryAdapter owner;
    /**
     * Index of the tapped item in the adapter's itemList, read by the listener after permissions
     * are checked.
     */
    public final int position;

    @Override
    public final void onClick(View view) {
        Activity activity = DialogHost.getHostActivity(owner.outer);
        Dexter.withActivity(activity).withPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA").withListener(new AllTemplatesPermissionListener(this)).withErrorListener(new PermissionErrorToast2(this)).onSameThread().check();
    }

    public ThumbPermissionClick(DialogHost.CategoryAdapter categoryAdapter, int i) {
        this.owner = categoryAdapter;
        this.position = i;
    }
}
