/*
 * Click handler for a template thumbnail. Premium users open any template when online. Other users
 * are sent to the Premium screen for type 1 templates and otherwise open the template when online.
 * Every path that neither opens a template nor reaches Premium falls through to
 * showNoInternetDialog.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import app.poster.util.NetworkUtils;

import com.brabelio.flyermaker.designer.graphic_builder.ThumbInfo;
import com.brabelio.flyermaker.designer.viewcontroller.AllTemplates;
import com.brabelio.flyermaker.designer.viewcontroller.Premium;

public final class TemplateClickListener implements View.OnClickListener {
    public final AllTemplates.TemplateAdapter owner;
    public final ThumbInfo thumb;
    public final int type;

    public TemplateClickListener(final AllTemplates.TemplateAdapter owner, final ThumbInfo thumb, final int type) {
        this.owner = owner;
        this.thumb = thumb;
        this.type = type;
    }

    public final void onClick(final View view) {
        // A premium user without network skips the opening step and reaches the dialog at the end.
        if (this.owner.allTemplates.isPremiumUser()) {
            if (NetworkUtils.isNetworkAvailable()) {
                // Opening passes the thumbnail's template id and the activity's current category.
                AllTemplates.openTemplate(this.owner.allTemplates, this.thumb.getTemplateId(), this.owner.allTemplates.getCurrentCategory());
                return;
            }
        }
        else {
            // Type 1 templates require the premium upgrade
            if (this.type == 1) {
                this.owner.allTemplates.startActivity(new Intent(this.owner.allTemplates, Premium.class));
                return;
            }
            if (NetworkUtils.isNetworkAvailable()) {
                AllTemplates.openTemplate(this.owner.allTemplates, this.thumb.getTemplateId(), this.owner.allTemplates.getCurrentCategory());
                return;
            }
        }
        this.owner.allTemplates.showNoInternetDialog();
    }
}
