package app.poster.ui;

import android.app.Activity;

/**
 * Closes the activity and every activity below it in the same task when the dialog is confirmed.
 */
public final class FinishAffinityListener implements c.a.a.o.a_2 {
    @Override
    public void a(c.a.a.o dialog) {
        Activity activity = DialogHost.getActivity(fragment);
        if (activity == null) {
            g.b.b.g_2.a();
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
