/*
 * Shows an image hint anchored on the editor's toggle image through AppSettings.INSTANCE. It
 * throws NullPointerException if the toggle image is absent, so it must run after that view
 * exists.
 */
package app.ui.listeners;

import android.widget.ImageView;

import app.ui.editor.AppSettings;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

public final class ImageLoadRunnable implements Runnable {
    public final PosterEditor editor;

    public ImageLoadRunnable(final PosterEditor editor) {
        this.editor = editor;
    }

    public final void run() {
        final AppSettings settings = AppSettings.INSTANCE;
        final ImageView view = PosterEditor.getToggleImage();
        if (view == null) {
            throw new NullPointerException();
        }
        settings.showImageHint(view, this.editor);
    }
}
