/*
 * Handles a tap on a poster thumb in PosterFragment's grid. Purchased users open the poster when
 * online. For other users, an item whose premium value is 1 opens the Premium screen, and any
 * other item opens the poster when online. Every remaining case shows the no-internet dialog.
 */
package app.poster.ui;

import android.content.Intent;
import android.view.View;

import com.brabelio.flyermaker.designer.graphic_builder.ThumbInfo;
import com.brabelio.flyermaker.designer.viewcontroller.Premium;

import app.poster.util.NetworkUtils;

/**
 * Click handler for poster grid items.
 */
public final class PosterItemClickListener implements View.OnClickListener {
    public final PosterFragment.ThumbAdapter owner;
    public final ThumbInfo thumb;
    public final int position;
    public final int premium;

    @Override
    public final void onClick(View view) {
        // Purchased users skip the premium check entirely; offline, they fall through to the
        // no-internet dialog.
        if (owner.host.isPurchased) {
            if (NetworkUtils.isNetworkAvailable()) {
                PosterFragment.openPoster(owner.host, thumb.getTemplateId(), position);
                return;
            }
        } else if (premium == 1) {
            owner.host.startActivity(new Intent(owner.host.getActivity(), Premium.class), null);
            return;
        } else if (NetworkUtils.isNetworkAvailable()) {
            PosterFragment.openPoster(owner.host, thumb.getTemplateId(), position);
            return;
        }
        // Reached by offline taps from purchased users or on non-premium items.
        owner.host.showNoInternetDialog();
    }

    public PosterItemClickListener(PosterFragment.ThumbAdapter thumbAdapter, ThumbInfo thumbInfo, int i, int i2) {
        this.owner = thumbAdapter;
        this.thumb = thumbInfo;
        this.position = i;
        this.premium = i2;
    }
}
