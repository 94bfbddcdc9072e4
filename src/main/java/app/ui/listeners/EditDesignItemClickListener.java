/*
 * Handles taps on the EditDesign grid: the tapped position is stored on the screen, then either a
 * loaded interstitial ad is shown or the poster editor is started.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brabelio.flyermaker.designer.viewcontroller.EditDesign;
import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

import com.google.android.gms.ads.InterstitialAd;

public final class EditDesignItemClickListener implements AdapterView.OnItemClickListener {
    public final EditDesign design;    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        design.setPosition(position);

        // A ready ad is shown instead of opening the editor.
        if ((design.getAd() != null) && design.getAd().isLoaded()) {
            InterstitialAd ad = design.getAd();
            ad.show();
        } else {
            Intent intent = new Intent(design, PosterEditor.class);
            intent.putExtra("position", design.getPosition());
            // The extras ask the editor to open the stored template position rather than a user
            // frame, with the screen's template type.
            intent.putExtra("loadUserFrame", false);
            intent.putExtra("Temp_Type", design.getTemplateType());
            design.startActivity(intent);
        }
    }

    public EditDesignItemClickListener(EditDesign instance) { design = instance; }
}
