/*
 * Click handler that opens the Premium activity, using the fragment's host activity as the
 * intent's context and starting it through the fragment.
 */
package app.poster.ui;

import android.content.Intent;
import android.view.View;

import com.brabelio.flyermaker.designer.viewcontroller.Premium;

public final class PremiumClickListener2 implements View.OnClickListener {
    public final PosterFragment fragment;

    public PremiumClickListener2(PosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.startActivity(new Intent(PosterFragment.getHostActivity(fragment), Premium.class), null);
    }
}
