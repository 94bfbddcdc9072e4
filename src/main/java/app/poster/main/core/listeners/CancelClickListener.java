/*
 * Click handler bound to one Premium screen; a click on any view it is set on finishes that
 * activity.
 */
package app.poster.main.core.listeners;

import android.view.View;

import com.brabelio.flyermaker.designer.viewcontroller.Premium;

/**
 * Closes the subscription screen.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final Premium premium;

    public CancelClickListener(Premium premium) {
        this.premium = premium;
    }

    @Override
    public void onClick(View view) {
        premium.finish();
    }
}
