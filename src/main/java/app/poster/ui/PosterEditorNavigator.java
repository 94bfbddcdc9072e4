/*
 * Ad callback that opens PosterEditor once the ad has finished, using the poster state the
 * fragment already holds, reached through the SaveResultListener's source.
 */
package app.poster.ui;

import android.content.Intent;

import app.poster.ads.AdManager;

import com.brabelio.flyermaker.designer.graphic_builder.PosterCo;
import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/** Opens the poster editor with the loaded template. */
public final class PosterEditorNavigator implements AdManager.AdLoadCallback {

    @Override
    public void onAdFinished() {
        // Pass the loaded template to the poster editor
        Intent intent = new Intent(owner.source.fragment.requireActivity(), PosterEditor.class);
        ArrayList<PosterCo> posters = owner.source.fragment.posters;

        // Only the first poster is passed as the template; a null posters list throws instead of
        // starting the editor, and an empty list throws at get(0).
        if (posters != null) {
            intent.putExtra("template", posters.get(0));
            intent.putParcelableArrayListExtra("mText", owner.source.fragment.texts);
            intent.putParcelableArrayListExtra("sticker", owner.source.fragment.stickers);
            intent.putExtra("profile", "Background");
            // The remaining extras are fixed values; only the texts, stickers and ratio come from
            // the fragment, so the editor receives the same extras ImageSaveCallback sends.
            intent.putExtra("cat_id", 1);
            intent.putExtra("loadUserFrame", false);
            intent.putExtra("sizeposition", 0);
            intent.putExtra("ratio", PosterFragment.getRatio(owner.source.fragment));
            intent.putExtra("Temp_Type", "MY_TEMP");

            // Start the poster editor
            this.owner.source.fragment.startActivity(intent, null);

        }
        else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public PosterEditorNavigator(SaveResultListener owner) {

        this.owner = owner;
    }
    public final SaveResultListener owner;
}
