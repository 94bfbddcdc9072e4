/*
 * Single reusable no-op click listener: clicks on a view it is set on are taken and then ignored.
 */
package app.ui.listeners;

import android.view.View;

public final class EmptyClickListenerFive implements View.OnClickListener {
    public static final EmptyClickListenerFive INSTANCE = new EmptyClickListenerFive();

    @Override
    public final void onClick(View view) {
    }
}
