/*
 * Click listener that closes the templates activity by calling finish on it, whichever view was
 * clicked.
 */
package app.ui.listeners;

import android.view.View;

import com.brabelio.flyermaker.designer.viewcontroller.AllTemplates;

public final class TemplatesCloseClickListener implements View.OnClickListener {
    public final AllTemplates templates;

    public TemplatesCloseClickListener(AllTemplates allTemplates) {
        this.templates = allTemplates;
    }

    @Override
    public final void onClick(View view) {
        templates.finish();
    }
}
