/*
 * A do-nothing click handler for views that need some listener attached.
 */
package app.ui.listeners;

import android.view.View;

public final class NoOpClickHandler implements View.OnClickListener {
    public static final NoOpClickHandler  INSTANCE = new NoOpClickHandler();

    public final void onClick(View view) {
    }
}
