/*
 * Shared stateless click listener whose onClick does nothing; attaching it makes a view clickable
 * with no action.
 */
package app.ui.listeners;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View view) {
    }
}
