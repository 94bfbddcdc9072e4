/*
 * Glide listener for a bitmap load that adds the loaded image to the poster editor as a new layer.
 * The three keys stored at construction go to addLayer along with the bitmap, in the order first
 * key, second key, bitmap, third key. On success it returns false, so Glide still delivers the
 * bitmap to its target. On failure it closes the editor's progress dialog, tells the editor
 * through onImageLoadFailed, and returns true, so Glide skips the target's own failure handling.
 */
package app.ui.listeners;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

public final class EditorImageLoadListener implements RequestListener<Bitmap> {
    public final PosterEditor editor;
    public final String firstKey;
    public final String secondKey;
    public final String thirdKey;

    public EditorImageLoadListener(PosterEditor posterEditor, String firstKey, String secondKey, String thirdKey) {
        this.editor = posterEditor;
        this.firstKey = firstKey;
        this.secondKey = secondKey;
        this.thirdKey = thirdKey;
    }

    @Override
    public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        // Every argument except isFirstResource must be non-null; a null one throws
        // NullPointerException from Kotlin's Intrinsics before any layer is added.
        if (bitmap == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe("bitmap");
            throw null;
        } else if (model == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe("obj");
            throw null;
        } else if (target == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe("target");
            throw null;
        } else if (dataSource != null) {
            // Only firstKey is checked; a null firstKey throws, while null secondKey or thirdKey
            // values go to addLayer as they are.
            if (this.firstKey != null) {
                this.editor.addLayer(this.firstKey, this.secondKey, bitmap, this.thirdKey);
                return false;
            }
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        } else {
            kotlin.jvm.internal.Intrinsics.throwNpe("dataSource");
            throw null;
        }
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // The exception may be null, but the model and target may not; either one being null
        // throws before the progress dialog is touched.
        if (model == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe("obj");
            throw null;
        } else if (target != null) {
            // Dismissing is wrapped so that any exception it raises is only printed, and
            // onImageLoadFailed still runs afterwards.
            try {
                ProgressDialog progressDialog = this.editor.getProgressDialog();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.editor.onImageLoadFailed();
            return true;
        } else {
            kotlin.jvm.internal.Intrinsics.throwNpe("target");
            throw null;
        }
    }
}
