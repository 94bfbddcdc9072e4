package app.ui.listeners;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

/**
 * Load callbacks for the background image. On success the bitmap becomes the editor background and
 * a "Background" layer; on failure the progress dialog is closed.
 */
public final class PosterBackgroundListener implements d.c.a.g.f_2 {
    public final PosterEditor editor;
    public final String path;
    public final String tag;

    public PosterBackgroundListener(final PosterEditor patterneditor, final String s, final String s2) {
        this.editor = patterneditor;
        this.path = s;
        this.tag = s2;
    }

    public boolean a(final d.c.a.c.b.y error, final Object o, final d.c.a.g.a.h_2 target, final boolean isFirstResource) {
        try {
            final ProgressDialog dialog = this.editor.getProgressDialog();
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // This runs even when closing the dialog throws.
        this.editor.onImageLoadFailed();
        return false;
    }

    public boolean a(final Object o, final Object o2, final d.c.a.g.a.h_2 target, final d.c.a.c.a_2 dataSource, final boolean isFirstResource) {
        // The resource must be a Bitmap, otherwise this throws ClassCastException.
        final Bitmap bitmap = (Bitmap)o;
        final PosterEditor posterEditor = this.editor;
        posterEditor.setBackgroundBitmap(bitmap);
        final String currentPath = this.path;
        posterEditor.addLayer(currentPath, "Background", bitmap, this.tag);
        return false;
    }
}
