/*
 * Glide callback for a bitmap load that sets the editor background. On failure it closes the
 * editor's progress dialog, if there is one, and then reports the failure to the editor. On
 * success it sets the background type to "colored" and passes the bitmap with empty strings. Both
 * methods return false, so Glide still notifies the target as usual.
 */
package app.ui.listeners;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

public final class ColoredImageListener implements RequestListener<Bitmap> {
  public final PosterEditor editor;

  @Override
  public boolean onLoadFailed(GlideException exception, Object model, Target<Bitmap> target, boolean isFirstResource) {
    try {
      if (this.editor.getProgressDialog() != null) {
        this.editor.getProgressDialog().dismiss();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    // This runs even when dismissing the dialog threw, because that exception is caught and
    // logged.
    this.editor.onImageLoadFailed();
    return false;
  }

  @Override
  public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
    this.editor.setBackgroundType("colored");
    this.editor.setBackground("", "", bitmap);
    return false;
  }

  public ColoredImageListener(PosterEditor editor) {
    this.editor = editor;
  }
}
