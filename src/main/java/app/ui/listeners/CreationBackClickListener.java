/*
 * Routes a view click to the Creation screen's back-press handling, so the button acts like the
 * back key there.
 */
package app.ui.listeners;

import android.view.View;

import com.brabelio.flyermaker.designer.viewcontroller.Creation;

public final class CreationBackClickListener implements View.OnClickListener {
    public final Creation creation;

    @Override public void onClick(View view) {
        this.creation.onBackPressed();
    }

    public CreationBackClickListener(Creation instance) { creation = instance; }
}
