/*
 * Click handler that asks Dexter for read and write external storage and camera permissions
 * against the activity of the fragment behind the search holder, with callbacks on the same
 * thread; results go to CategoryPermissionListener and request errors to PermissionErrorToast3,
 * each given this listener.
 */
package app.poster.ui;

import android.app.Activity;
import android.view.View;

import com.karumi.dexter.Dexter;

public final class PermissionClickListener implements View.OnClickListener {



    @Override
    public void onClick(View view) {
        Activity activity = PosterFragment.getHostActivity(this.owner.host);
        Dexter.withActivity(activity)
                .withPermissions(
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.CAMERA")
                .withListener(new CategoryPermissionListener(this))
                .withErrorListener(new PermissionErrorToast3(this)).onSameThread().check();
    }


    public PermissionClickListener(PosterFragment.SearchResultHolder owner, int requestCode) {
        this.owner = owner;
        this.requestCode = requestCode;
    }
    public final PosterFragment.SearchResultHolder owner;
    public final int requestCode;
    
}
