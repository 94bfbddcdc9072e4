/*
 * Hides the editor's shared slide panel and shows its toggle image, each only when present.
 * EditorTransitionRunnable posts it 200 ms after a slide-out starts.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

public final class HideLayoutRunnable implements Runnable {
    /**
     * One shared instance is enough because run keeps no state and reads its views from
     * PosterEditor's static getters.
     */
    public static final HideLayoutRunnable instance;

    public final void run() {
        final FrameLayout panel = PosterEditor.getSlidePanel();
        if (panel != null) {
            panel.setVisibility(View.GONE);
        }
        final ImageView toggle = PosterEditor.getToggleImage();
        if (toggle != null) {
            toggle.setVisibility(View.VISIBLE);
        }
    }

    static {
        instance = new HideLayoutRunnable();
    }
}
