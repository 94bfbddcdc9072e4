/*
 * Passes the color picker's result back to the poster editor: a confirmed color goes to the editor
 * to be applied, while cancelling only writes an error-level log line.
 */
package app.ui.listeners;

import android.util.Log;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

import yuku.ambilwarna.AmbilWarnaDialog;

public final class ColorPickerListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    public final PosterEditor editor;

    @Override public void onCancel(AmbilWarnaDialog dialog) {
        Log.e(PosterEditor.TAG, "onCancel: ");
    }

    @Override public void onOk(AmbilWarnaDialog dialog, int color) {
        editor.applyColor(color);
    }

    public ColorPickerListener(PosterEditor instance) { editor = instance; }
}
