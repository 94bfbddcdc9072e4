/*
 * Click handler that asks Dexter for the read storage, write storage and camera permissions for
 * the host's activity. Results go to a PermissionsListener and errors to a
 * PermissionErrorListener, both built around this listener.
 */
package app.poster.ui;

import android.view.View;

import com.karumi.dexter.Dexter;

public final class PermissionClickListener2 implements View.OnClickListener {
    public final PermissionHost host;

    public PermissionClickListener2(PermissionHost permissionHost) {
        this.host = permissionHost;
    }

    @Override
    public final void onClick(View view) {
        // onSameThread makes Dexter deliver its callbacks on the thread that calls check, which
        // here is the click's thread.
        Dexter.withActivity(this.host.getActivity()).withPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA").withListener(new PermissionsListener(this)).withErrorListener(new PermissionErrorListener(this)).onSameThread().check();
    }
}
