/*
 * Applies a preset from shared settings: the clicked index picks an entry of the values array,
 * which is handed to the poster editor.
 */
package app.ui.listeners;

import android.view.View;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

import app.ui.data.AppSettings;
import app.ui.callbacks.ItemClickHost;

public final class PosterEditorItemSelectListener implements ItemClickHost.ItemClickListener {
    public final PosterEditor editor;    @Override public void onItemClick(View view, int i) {
        // i must be a valid index into the values array.
        editor.applyValue(AppSettings.shared.getValues()[i]);
    }

    public PosterEditorItemSelectListener(PosterEditor instance) { editor = instance; }
}
