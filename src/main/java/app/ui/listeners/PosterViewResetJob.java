/*
 * Switches the poster editor's static views back to preview mode: the overlay layout is hidden and
 * the preview image shown, and either step is skipped if its view is null.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

public final class PosterViewResetJob implements Runnable {
    public static final PosterViewResetJob instance = new PosterViewResetJob();

    @Override public final void run() {
        FrameLayout layout = PosterEditor.getOverlayLayout();
        if (layout != null) { layout.setVisibility(View.GONE); }
        ImageView img = PosterEditor.getPreviewImage();
        if (img != null) { img.setVisibility(View.VISIBLE); }
    }
}
