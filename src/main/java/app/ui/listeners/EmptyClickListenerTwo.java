/*
 * Stateless empty click handler exposed as INSTANCE; every click on a view using it is ignored.
 */
package app.ui.listeners;

import android.view.View;

public final class EmptyClickListenerTwo implements View.OnClickListener {
    public static final EmptyClickListenerTwo INSTANCE = new EmptyClickListenerTwo();

    @Override
    public final void onClick(View view) {
    }
}
