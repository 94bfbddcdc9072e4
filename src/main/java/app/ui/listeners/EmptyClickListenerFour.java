/*
 * Click listener with an empty onClick, shared through INSTANCE; it holds no state, so any view
 * can reuse it.
 */
package app.ui.listeners;

import android.view.View;

public final class EmptyClickListenerFour implements View.OnClickListener {
    public static final EmptyClickListenerFour INSTANCE = new EmptyClickListenerFour();

    @Override
    public final void onClick(View view) {
    }
}
