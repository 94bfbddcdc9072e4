package app.ui.listeners;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

/**
 * Glide listener that gives the loaded bitmap, with its three keys, to the editor.
 */
public final class EditorImageLoadListener implements d.c.a.g.f_2 {
    public final PosterEditor editor;
    public final String firstKey;
    public final String secondKey;
    public final String thirdKey;

    public EditorImageLoadListener(PosterEditor posterEditor, String str, String str2, String str3) {
        this.editor = posterEditor;
        this.firstKey = str;
        this.secondKey = str2;
        this.thirdKey = str3;
    }

    @Override
    public boolean a(Object resource, Object obj, d.c.a.g.a.h_2 target, d.c.a.c.a_2 dataSource, boolean isFirstResource) {
        Bitmap bitmap = (Bitmap) resource;
        // Every argument must be non-null; the first null one fails with its parameter name.
        if (bitmap == null) {
            g.b.b.g_2.a("bitmap");
            throw null;
        } else if (obj == null) {
            g.b.b.g_2.a("obj");
            throw null;
        } else if (target == null) {
            g.b.b.g_2.a("target");
            throw null;
        } else if (dataSource != null) {
            PosterEditor posterEditor = this.editor;
            String str = this.firstKey;
            // firstKey must be non-null; the other two keys are passed unchanged.
            if (str != null) {
                posterEditor.onImageLoaded(str, this.secondKey, bitmap, this.thirdKey);
                // Returning false lets Glide still deliver the bitmap to the target.
                return false;
            }
            g.b.b.g_2.a();
            throw null;
        } else {
            g.b.b.g_2.a("dataSource");
            throw null;
        }
    }

    /**
     * Load failure: closes the progress dialog and tells the editor.
     */
    @Override
    public boolean a(d.c.a.c.b.y exception, Object obj, d.c.a.g.a.h_2 target, boolean isFirstResource) {
        if (obj == null) {
            g.b.b.g_2.a("obj");
            throw null;
        } else if (target != null) {
            // A failing dismiss is only logged, so onImageLoadFailed still runs.
            try {
                ProgressDialog progressDialog = this.editor.getProgressDialog();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.editor.onImageLoadFailed();
            // Returning true marks the failure as handled, so Glide does not update the target.
            return true;
        } else {
            g.b.b.g_2.a("target");
            throw null;
        }
    }
}
