/*
 * A stateless click listener that does nothing, shared through INSTANCE.
 */
package app.ui.listeners;

import android.view.View;

public final class NoOpClickTrigger implements View.OnClickListener {
    public static final NoOpClickTrigger  INSTANCE = new NoOpClickTrigger();

    public final void onClick(View view) {
    }
}
