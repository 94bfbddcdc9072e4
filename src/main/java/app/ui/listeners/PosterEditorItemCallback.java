/*
 * Reacts to a chosen list item by telling the poster editor which name was picked, then marking
 * the same index in the editor's option selector.
 */
package app.ui.listeners;

import android.app.Activity;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

import app.ui.adapters.OptionSelector;
import app.ui.callbacks.ItemCallback;

import java.util.ArrayList;

public final class PosterEditorItemCallback implements ItemCallback {
    public final PosterEditor editor;

    @Override public void onItemSelected(ArrayList<String> list, int index, String name, Activity activity) {
        editor.selectItem(name);

        OptionSelector selector = editor.getOptionSelector();

        // The selector can be null, in which case only the name is applied.
        if (selector != null) { selector.select(index); }
    }

    public PosterEditorItemCallback(PosterEditor instance) { editor = instance; }
}
