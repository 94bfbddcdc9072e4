/*
 * Repeating task: on each run, if the editor has a scroll view, it passes the editor's position
 * view to removePositionScrollView. It then re-posts itself on the editor's repeat handler after
 * getRepeatDelay.
 */
package app.ui.listeners;

import android.os.Handler;
import android.view.View;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

public final class PositionScrollRunnable implements Runnable {
    public final PosterEditor editor;

    public PositionScrollRunnable(final PosterEditor editor) {
        this.editor = editor;
    }

    public void run() {
        // A missing position view throws only when a scroll view exists.
        if (this.editor.getScrollView() != null) {
            final PosterEditor editor = this.editor;
            final View view = editor.getPositionView();
            if (view == null) {
                throw new NullPointerException();
            }
            editor.removePositionScrollView(view);
        }
        // Reschedules itself while the editor still provides a handler
        final Handler handler = this.editor.getRepeatHandler();
        if (handler != null) {
            // The loop stops only when getRepeatHandler returns null; otherwise each run schedules
            // the next one.
            handler.postDelayed(this, PosterEditor.getRepeatDelay(this.editor));
        }
    }
}
