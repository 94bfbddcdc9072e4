/*
 * Touch handler that hides the editor's controls on any touch. It returns true, which consumes the
 * event, so the view's own touch handling does not run.
 */
package app.ui.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

public final class EditorTouchListener implements View.OnTouchListener {
    public final PosterEditor editor;

    public EditorTouchListener(final PosterEditor editor) {
        this.editor = editor;
    }

    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        this.editor.hideControls();
        return true;
    }
}
