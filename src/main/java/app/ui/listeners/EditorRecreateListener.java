/*
 * SweetAlert button callback bound to a single poster editor activity.
 */
package app.ui.listeners;

import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

public final class EditorRecreateListener implements SweetAlertDialog.OnSweetClickListener {
    public final PosterEditor editor;

    public EditorRecreateListener(PosterEditor posterEditor) {
        this.editor = posterEditor;
    }

    /** Closes the dialog and restarts the editor with its current intent. */
    @Override
    public final void onClick(SweetAlertDialog dialog) {
        dialog.dismissWithAnimation();
        // The intent is read before finish, so the new editor starts with the same action and
        // extras; starting an activity from a finishing one is still allowed.
        Intent intent = this.editor.getIntent();
        this.editor.finish();
        this.editor.startActivity(intent);
    }
}
