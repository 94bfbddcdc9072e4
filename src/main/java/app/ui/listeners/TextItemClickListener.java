/*
 * Maps a clicked item index to a texture name by prefixing btxt, so index 3 becomes btxt3, which
 * the poster editor then applies.
 */
package app.ui.listeners;

import android.view.View;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

import app.ui.callbacks.ItemClickHost;

public final class TextItemClickListener implements ItemClickHost.ItemClickListener {
    public final PosterEditor editor;

    @Override public void onItemClick(View view, int i) {
        editor.applyTexture("btxt" + i);
    }

    public TextItemClickListener(PosterEditor instance) { editor = instance; }
}
