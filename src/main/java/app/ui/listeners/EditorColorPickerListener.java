package app.ui.listeners;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

/**
 * Passes the colour picked in the dialog to the editor.
 */
public final class EditorColorPickerListener implements m.a.h_2.a_2 {
    public final PosterEditor editor;

    public EditorColorPickerListener(PosterEditor posterEditor) {
        this.editor = posterEditor;
    }

    @Override
    public void a(m.a.h_2 dialog) {
        // Cancelling does nothing apart from the null check on the dialog.
        if (dialog != null) {
            return;
        }
        g.b.b.g_2.a("ambilWarnaDialog");
        throw null;
    }

    @Override
    public void a(m.a.h_2 dialog, int selectedColor) {
        if (dialog != null) {
            // The selected colour is passed on as the dialog delivers it.
            this.editor.applyColor(selectedColor);
        } else {
            g.b.b.g_2.a("ambilWarnaDialog");
            throw null;
        }
    }
}
