package app.ui.listeners;

import android.content.Intent;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

public final class EditorRecreateListener implements c.a.a.o.a_2 {
    public final PosterEditor editor;

    public EditorRecreateListener(PosterEditor posterEditor) {
        this.editor = posterEditor;
    }

    /** Closes the dialog and restarts the editor with its current intent. */
    @Override
    public final void a(c.a.a.o dialog) {
        // The dialog is closed first, before the editor finishes.
        dialog.k();
        // The intent is read before finish so the restart reuses the same extras.
        Intent intent = this.editor.getIntent();
        this.editor.finish();
        this.editor.startActivity(intent);
    }
}
