/*
 * A singleton View.OnClickListener whose onClick deliberately leaves every click unhandled.
 */
package app.ui.listeners;

import android.view.View;

public final class NoOpClickReceiver implements View.OnClickListener {
    public static final NoOpClickReceiver  INSTANCE = new NoOpClickReceiver();

    public final void onClick(View view) {
    }
}
