/*
 * Closes the poster editor screen when the attached view is clicked, by calling finish on the
 * editor activity it was built with.
 */
package app.ui.listeners;

import android.view.View;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

public final class PosterFinishClickListener implements View.OnClickListener {
    public final PosterEditor editor;

    public PosterFinishClickListener(PosterEditor patterneditor) {
        this.editor = patterneditor;
    }

    public final void onClick(View view) {
        this.editor.finish();
    }
}
