/*
 * Click handler that dismisses its dialog and then calls the editor's onDialogClosed with false.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final PosterEditor editor;

    public DismissClickListener(final PosterEditor editor, final Dialog dialog) {
        this.editor = editor;
        this.dialog = dialog;
    }

    public final void onClick(final View view) {
        // The dialog is dismissed before the editor callback runs, so the editor sees it already
        // closed.
        this.dialog.dismiss();
        this.editor.onDialogClosed(false);
    }
}
