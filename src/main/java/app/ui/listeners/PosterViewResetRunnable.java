/*
 * One shared stateless instance acts on the editor's static views, so it can be posted any number
 * of times without holding an editor reference.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

// Hides the editor's overlay layout and shows its preview image.
public final class PosterViewResetRunnable implements Runnable {
    public static final PosterViewResetRunnable instance = new PosterViewResetRunnable();

    @Override
    public final void run() {
        FrameLayout overlay = PosterEditor.getOverlayLayout();
        // Each view is null-checked on its own, so a missing overlay does not stop the preview
        // from being shown.
        if (overlay != null) {
            overlay.setVisibility(View.GONE);
        }
        ImageView preview = PosterEditor.getPreviewImage();
        if (preview != null) {
            preview.setVisibility(View.VISIBLE);
        }
    }
}
