/*
 * A click listener with an empty body, reached through the static INSTANCE singleton.
 */
package app.ui.listeners;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener  INSTANCE = new NoOpClickListener();

    public final void onClick(View view) {
    }
}
