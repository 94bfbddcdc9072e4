/*
 * No-op View click handler kept as one static INSTANCE; a click reaches it and nothing happens.
 */
package app.ui.listeners;

import android.view.View;

public final class EmptyClickListenerSix implements View.OnClickListener {
    public static final EmptyClickListenerSix INSTANCE = new EmptyClickListenerSix();

    @Override
    public final void onClick(View view) {
    }
}
