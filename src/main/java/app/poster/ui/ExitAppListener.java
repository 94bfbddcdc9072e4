/*
 * SweetAlert click handler that finishes the fragment's host activity together with the activities
 * below it in the task that share its affinity. If the fragment has no host activity, a
 * NullPointerException is thrown instead.
 */
package app.poster.ui;

import android.app.Activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import kotlin.jvm.internal.Intrinsics;

public final class ExitAppListener implements SweetAlertDialog.OnSweetClickListener {
    public final PosterFragment fragment;

    public ExitAppListener(PosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        Activity activityOrNull = PosterFragment.getHostActivity(this.fragment);
        if (activityOrNull != null) {
            activityOrNull.finishAffinity();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
