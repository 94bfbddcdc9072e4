/*
 * Ad-finished callback that opens PosterEditor with the downloaded template, reaching the
 * templates activity through the DismissOnErrorListener's owner. Its extras match the direct
 * launch in DismissOnErrorListener, so the editor gets the same input whether or not an ad was
 * shown.
 */
package app.ui.listeners;

import android.content.Intent;

import app.poster.ads.AdManager;

import com.brabelio.flyermaker.designer.graphic_builder.PosterCo;
import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

import java.util.ArrayList;

public final class EditorLaunchCallback implements AdManager.AdLoadCallback {
    public final DismissOnErrorListener owner;

    public EditorLaunchCallback(final DismissOnErrorListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFinished() {
        final Intent intent = new Intent(this.owner.owner.templates, PosterEditor.class);
        final ArrayList<PosterCo> posters = this.owner.owner.templates.getPosters();
        if (posters == null) {
            throw new NullPointerException();
        }
        // Only the first poster is sent; an empty poster list makes this get throw.
        intent.putExtra("template", posters.get(0));
        intent.putParcelableArrayListExtra("mText", this.owner.owner.templates.getTexts());
        intent.putParcelableArrayListExtra("sticker", this.owner.owner.templates.getStickers());
        intent.putExtra("profile", "Background");
        intent.putExtra("cat_id", 1);
        intent.putExtra("loadUserFrame", false);
        intent.putExtra("sizeposition", 0);
        intent.putExtra("ratio", this.owner.owner.templates.getRatio());
        intent.putExtra("Temp_Type", "MY_TEMP");
        this.owner.owner.templates.startActivity(intent);
    }
}
