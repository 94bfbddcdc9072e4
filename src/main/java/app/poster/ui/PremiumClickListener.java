/*
 * Click handler that starts the Premium activity from the host fragment, building the intent with
 * the fragment's activity as context and no extra options bundle.
 */
package app.poster.ui;

import android.content.Intent;
import android.view.View;

import com.brabelio.flyermaker.designer.viewcontroller.Premium;

public final class PremiumClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        this.fragment.startActivity(new Intent(DialogHost.getHostActivity(fragment), Premium.class),
                null);
    }


    public PremiumClickListener(DialogHost fragment) {
        this.fragment = fragment;
    }

    public final DialogHost fragment;

}
