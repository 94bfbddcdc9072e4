package app.poster.ui;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog action that closes the whole task stack of the fragment's activity.
 */
public final class ExitAppListener implements c.a.a.o.a_2 {
    public final PosterFragment fragment;

    public ExitAppListener(PosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(c.a.a.o dialog) {
        // A detached fragment gives no activity, which throws a NullPointerException.
        Activity activityOrNull = PosterFragment.getActivityOrNull(this.fragment);
        if (activityOrNull != null) {
            activityOrNull.finishAffinity();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
