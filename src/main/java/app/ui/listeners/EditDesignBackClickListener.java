/*
 * Routes a view click to the EditDesign screen's back-press handling, so the button acts like the
 * back key there.
 */
package app.ui.listeners;

import android.view.View;

import com.brabelio.flyermaker.designer.viewcontroller.EditDesign;

public final class EditDesignBackClickListener implements View.OnClickListener {
    public final EditDesign design;

    @Override public void onClick(View view) {
        design.onBackPressed();
    }

    public EditDesignBackClickListener(EditDesign instance) { design = instance; }
}
