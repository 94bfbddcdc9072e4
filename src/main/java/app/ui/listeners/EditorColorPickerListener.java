/*
 * AmbilWarna color picker callback for the poster editor: confirming passes the chosen color to
 * the editor's applyColor, and cancelling leaves the editor unchanged.
 */
package app.ui.listeners;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

import kotlin.jvm.internal.Intrinsics;

import yuku.ambilwarna.AmbilWarnaDialog;

public final class EditorColorPickerListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    public final PosterEditor editor;

    public EditorColorPickerListener(PosterEditor posterEditor) {
        this.editor = posterEditor;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
        // A non-null dialog returns at once; a null one fails Kotlin's parameter check, which
        // throws NullPointerException.
        if (dialog != null) {
            return;
        }
        Intrinsics.checkNotNullParameter(dialog, "ambilWarnaDialog");
        throw null;
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int selectedColor) {
        if (dialog != null) {
            // The picked color is passed as the picker reports it, a packed int, with no
            // conversion.
            this.editor.applyColor(selectedColor);
        } else {
            Intrinsics.checkNotNullParameter(dialog, "ambilWarnaDialog");
            throw null;
        }
    }
}
