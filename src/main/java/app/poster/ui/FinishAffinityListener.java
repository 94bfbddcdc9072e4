/*
 * SweetAlert button handler that fetches the host fragment's activity through
 * DialogHost.getHostActivity and calls finishAffinity, finishing it and the activities below it in
 * its task; a null activity throws.
 */
package app.poster.ui;

import android.app.Activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import kotlin.jvm.internal.Intrinsics;

public final class FinishAffinityListener implements SweetAlertDialog.OnSweetClickListener {
    @Override
    public void onClick(SweetAlertDialog dialog) {
        Activity activity = DialogHost.getHostActivity(fragment);
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            activity.finishAffinity();
        }
    }

    public FinishAffinityListener(DialogHost fragment) {
        this.fragment = fragment;
    }



    public final DialogHost fragment;

}
