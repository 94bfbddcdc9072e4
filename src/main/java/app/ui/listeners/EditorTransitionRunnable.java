/*
 * Toggles the editor's slide-out layer panel after clearing the selection, hiding the pickers,
 * refreshing the toolbar and closing any visible text or sticker tool layout. When the panel is
 * GONE, it hides the toggle image, refreshes the editor panel and slides the panel to its left
 * position with deceleration. Otherwise it slides the panel out by its right edge with
 * acceleration and posts HideLayoutRunnable to finish hiding it.
 */
package app.ui.listeners;

import android.os.Handler;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import d.p.a.a.layers.LayerEditorFragment;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

public final class EditorTransitionRunnable implements Runnable {
    public final PosterEditor editor;

    public EditorTransitionRunnable(PosterEditor posterEditor) {
        this.editor = posterEditor;
    }

    public final void run() {
        this.editor.resetSelection();
        PosterEditor.hidePickers(this.editor);
        this.editor.updateToolbar();
        // Only a visible tool layout gets the slide-down animation before it is
        // hidden.
        if (PosterEditor.getTextOptionsLayout(this.editor).getVisibility() == View.VISIBLE) {
            PosterEditor.getTextOptionsLayout(this.editor).startAnimation(this.editor.getSlideDownAnimation());
            PosterEditor.getTextOptionsLayout(this.editor).setVisibility(View.GONE);
        }
        if (PosterEditor.getStickerToolsLayout(this.editor).getVisibility() == View.VISIBLE) {
            PosterEditor.getStickerToolsLayout(this.editor).startAnimation(this.editor.getSlideDownAnimation());
            PosterEditor.getStickerToolsLayout(this.editor).setVisibility(View.GONE);
        }
        // A hidden panel slides in; otherwise it slides out and is hidden afterwards
        FrameLayout panel = PosterEditor.getSlidePanel();
        ViewPropertyAnimator viewPropertyAnimator = null;
        // A null panel also takes this branch; every panel call here is null-guarded, so only the
        // delayed HideLayoutRunnable still runs.
        if (panel == null || panel.getVisibility() != View.GONE) {
            panel = PosterEditor.getSlidePanel();
            if (panel != null) {
                panel.setVisibility(View.VISIBLE);
            }
            panel = PosterEditor.getSlidePanel();
            if (panel != null) {
                viewPropertyAnimator = panel.animate();
                if (viewPropertyAnimator != null) {
                    FrameLayout panel2 = PosterEditor.getSlidePanel();
                    // Example: a panel whose right edge is at 1080 px gets translationX -1080,
                    // which shifts it left by its own right coordinate; a missing panel uses 0.
                    viewPropertyAnimator = viewPropertyAnimator.translationX((float) -(panel2 != null ? panel2.getRight() : 0));
                    if (viewPropertyAnimator != null) {
                        viewPropertyAnimator = viewPropertyAnimator.setDuration(200);
                        if (viewPropertyAnimator != null) {
                            viewPropertyAnimator = viewPropertyAnimator.setInterpolator(new AccelerateInterpolator());
                            if (viewPropertyAnimator != null) {
                                viewPropertyAnimator.start();
                            }
                        }
                    }
                }
            }
            // The 200 ms delay equals the animation duration, so the panel turns GONE and the
            // toggle reappears only once the slide has run.
            new Handler().postDelayed(HideLayoutRunnable.instance, 200);
            return;
        }
        // The toggle image is hidden while the panel is open; HideLayoutRunnable shows it again
        // after the panel closes.
        final ImageView toggle = PosterEditor.getToggleImage();
        if (toggle != null) {
            toggle.setVisibility(View.GONE);
        }
        LayerEditorFragment editorPanel = this.editor.getEditorPanel();
        if (editorPanel != null) {
            editorPanel.reloadLayers();
        }
        FrameLayout panel3 = PosterEditor.getSlidePanel();
        if (panel3 != null) {
            panel3.setVisibility(View.VISIBLE);
        }
        panel3 = PosterEditor.getSlidePanel();
        if (panel3 != null) {
            viewPropertyAnimator = panel3.animate();
            if (viewPropertyAnimator != null) {
                panel3 = PosterEditor.getSlidePanel();
                // For a panel laid out at left 0 this gives translationX 0, its laid-out position,
                // which undoes the negative offset applied when it slid out.
                viewPropertyAnimator = viewPropertyAnimator.translationX(panel3 != null ? (float) panel3.getLeft() : 0.0F);
                if (viewPropertyAnimator != null) {
                    viewPropertyAnimator = viewPropertyAnimator.setDuration(200);
                    if (viewPropertyAnimator != null) {
                        viewPropertyAnimator = viewPropertyAnimator.setInterpolator(new DecelerateInterpolator());
                        if (viewPropertyAnimator != null) {
                            viewPropertyAnimator.start();
                        }
                    }
                }
            }
        }
    }
}
