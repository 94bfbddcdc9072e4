/*
 * Opens AllTemplates for a poster category once the interstitial ad finishes, using the category
 * index the permission handler found; the extras match the handler's own no-ad path.
 */
package app.poster.ui;

import android.content.Intent;

import com.brabelio.flyermaker.designer.viewcontroller.AllTemplates;

import app.poster.ads.AdManager;
import kotlin.jvm.internal.Ref;

public final class TemplatesOpenCallback implements AdManager.AdLoadCallback {

    public TemplatesOpenCallback(MultiplePermissionsHandler multiplePermissionsHandler, Ref.IntRef categoryIndex) {
        this.parent = multiplePermissionsHandler;
        this.position = categoryIndex;
    }

    public final MultiplePermissionsHandler parent;
    /**
     * Read when the ad finishes rather than when the callback is built, so it sees the index as it
     * is then; it must still fall within the poster list.
     */
    public final Ref.IntRef position;

    @Override
    public void onAdFinished() {
        Intent intent = new Intent(new Intent(DialogHost.getHostActivity(parent.parent.parent.outer), AllTemplates.class));
        intent.putExtra("position", position.element);
        intent.putExtra("cat_id", Integer.parseInt(String.valueOf(DialogHost.getPosterList().get(position.element).getCatId())));
        intent.putExtra("cateName", DialogHost.getPosterList().get(position.element).getCatName());
        intent.putExtra("ratio", 0);
        parent.parent.parent.outer.startActivity(intent, null);
    }
}
