/*
 * Decides what a template thumbnail click does: premium users open the template when online,
 * non-premium users are sent to the Premium screen for mode 1 thumbs, and the rest open when
 * online.
 */
package app.poster.ui;

import android.content.Intent;
import android.view.View;

import com.brabelio.flyermaker.designer.graphic_builder.ThumbInfo;
import com.brabelio.flyermaker.designer.viewcontroller.Premium;

import app.poster.util.NetworkUtils;

public final class ThumbClickListener implements View.OnClickListener {

    public final DialogHost.ThumbAdapter parent;
    public final ThumbInfo info;
    public final int index;
    /**
     * Only the value 1 is tested, and only for non-premium users.
     */
    public final int mode;

    @Override
    public final void onClick(View view) {
        if (parent.outer.isPremium) {
            if (NetworkUtils.isNetworkAvailable()) {
                DialogHost.openThumb(parent.outer, info.getTemplateId(), index);
                return;
            }
        } else if (mode == 1) {
            parent.outer.startActivity(new Intent(parent.outer.getActivity(), Premium.class), null);
            return;
        } else if (NetworkUtils.isNetworkAvailable()) {
            DialogHost.openThumb(parent.outer, info.getTemplateId(), index);
            return;
        }
        // Reached whenever a template would open but no network is available.
        parent.outer.showNoInternetDialog();
    }

    public ThumbClickListener(DialogHost.ThumbAdapter adapter, ThumbInfo thumbInfo, int index, int mode) {
        this.parent = adapter;
        this.info = thumbInfo;
        this.index = index;
        this.mode = mode;
    }
}
