/*
 * Dialog button listener for the templates screen: it cancels the dialog and then sends the user
 * to the app's system settings through openAppSettings.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.brabelio.flyermaker.designer.viewcontroller.AllTemplates;

public final class TemplatesCancelDialogListener implements DialogInterface.OnClickListener {
    public final AllTemplates templates;

    public TemplatesCancelDialogListener(AllTemplates allTemplates) {
        this.templates = allTemplates;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        this.templates.openAppSettings();
    }
}
