package app.poster.ui;

import android.view.View;

/**
 * Shared click listener that ignores clicks, e.g. to stop a click passing through to views
 * underneath.
 */
public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener instance = new NoOpClickListener();

    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    @Override
    public final void onClick(View view) {
    }
}
