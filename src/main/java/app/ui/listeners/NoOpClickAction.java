/*
 * A click listener that does nothing, shared through its single INSTANCE.
 */
package app.ui.listeners;

import android.view.View;

public final class NoOpClickAction implements View.OnClickListener {
    public static final NoOpClickAction  INSTANCE = new NoOpClickAction();

    public final void onClick(View view) {
    }
}
