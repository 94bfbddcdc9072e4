/*
 * A shared click listener that ignores every click, used through its INSTANCE field.
 */
package app.ui.listeners;

import android.view.View;

public final class NoOpClickCallback implements View.OnClickListener {
    public static final NoOpClickCallback  INSTANCE = new NoOpClickCallback();

    public final void onClick(View view) {
    }
}
