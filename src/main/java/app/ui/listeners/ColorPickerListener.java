package app.ui.listeners;

import android.util.Log;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

import m.a.h_2;

/**
 * Applies a picked color to the editor; cancelling only logs.
 */
public final class ColorPickerListener implements h_2.a_2 {
    public final PosterEditor editor;

    @Override public void a(h_2 dialog) {
        Log.e(PosterEditor.TAG, "onCancel: ");
    }

    @Override public void a(h_2 dialog, int i) {
        // The int is a color value handed to the editor unchanged.
        editor.applyColor(i);
    }

    public ColorPickerListener(PosterEditor instance) { editor = instance; }
}
