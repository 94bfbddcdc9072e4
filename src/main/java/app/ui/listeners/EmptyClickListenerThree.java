/*
 * Do-nothing click listener, shared as a single INSTANCE, which lets a view accept taps without
 * any effect.
 */
package app.ui.listeners;

import android.view.View;

public final class EmptyClickListenerThree implements View.OnClickListener {
    public static final EmptyClickListenerThree INSTANCE = new EmptyClickListenerThree();

    @Override
    public final void onClick(View view) {
    }
}
