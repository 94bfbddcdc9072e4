package app.ui.listeners;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

// Hides the editor's overlay layout and shows its preview image.
public final class PosterViewResetRunnable implements Runnable {
    /**
     * Stateless; one shared instance serves every post.
     */
    public static final PosterViewResetRunnable instance = new PosterViewResetRunnable();

    @Override
    public final void run() {
        FrameLayout overlay = PosterEditor.getOverlayLayout();
        if (overlay != null) {
            // 8 is View.GONE, so the overlay takes no layout space.
            overlay.setVisibility(8);
        }
        ImageView preview = PosterEditor.getPreviewImage();
        if (preview != null) {
            // 0 is View.VISIBLE.
            preview.setVisibility(0);
        }
    }
}
