/*
 * Runnable that returns the editor's scroll view into place if it has been moved above its top,
 * then clicks the editor's image button programmatically, which triggers that button's own click
 * handling.
 */
package app.ui.listeners;

import android.widget.ImageButton;
import android.widget.ScrollView;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

public final class EditorScrollButtonTask implements Runnable {
    public final PosterEditor editor;

    public EditorScrollButtonTask(PosterEditor posterEditor) {
        this.editor = posterEditor;
    }

    @Override
    public final void run() {
        ScrollView scrollView = this.editor.getScrollView();
        // A null scroll view or image button throws NullPointerException from Kotlin's Intrinsics,
        // so the button is never clicked in that case.
        if (scrollView == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        } else if (scrollView.getY() < 0.0f) {
            ScrollView currentScrollView = this.editor.getScrollView();
            if (currentScrollView != null) {
                currentScrollView.setY(0.0f);
            } else {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
        }
        ImageButton button = PosterEditor.getImageButton(this.editor);
        if (button != null) {
            // performClick runs the button's listener just as a user tap would.
            button.performClick();
        } else {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
    }
}
