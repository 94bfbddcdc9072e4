/*
 * A Glide listener for loading the poster's background bitmap. On failure, it closes the editor's
 * progress dialog if there is one and tells the editor the image failed. On success, it sets the
 * bitmap as the editor's background and adds it as a layer named "Background" with the stored path
 * and tag.
 */
package app.ui.listeners;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

public final class PosterBackgroundListener implements RequestListener<Bitmap> {
    public final PosterEditor editor;
    public final String path;
    public final String tag;

    public PosterBackgroundListener(final PosterEditor editor, final String path, final String tag) {
        this.editor = editor;
        this.path = path;
        this.tag = tag;
    }

    public boolean onLoadFailed(final GlideException error, final Object model, final Target<Bitmap> target, final boolean isFirstResource) {
        try {
            final ProgressDialog dialog = this.editor.getProgressDialog();
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.editor.onImageLoadFailed();
        // Returning false leaves the failure unhandled, so Glide still notifies the target, for
        // example to show an error placeholder.
        return false;
    }

    public boolean onResourceReady(final Bitmap bitmap, final Object model, final Target<Bitmap> target, final DataSource dataSource, final boolean isFirstResource) {
        this.editor.setBackgroundBitmap(bitmap);
        this.editor.addLayer(this.path, "Background", bitmap, this.tag);
        // Returning false lets Glide still hand the bitmap to the target after the editor has used
        // it.
        return false;
    }
}
