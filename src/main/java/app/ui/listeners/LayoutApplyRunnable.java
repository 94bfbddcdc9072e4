/*
 * Loads a banner ad into the editor's ad container through the ads loader companion. A null
 * container makes run throw a NullPointerException, which is not caught here.
 */
package app.ui.listeners;

import android.widget.LinearLayout;

import com.brabelio.flyermaker.designer.AdsLoader;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

public final class LayoutApplyRunnable implements Runnable {

  public final PosterEditor editor;

  @Override
  public final void run() {
    AdsLoader.Companion settings = AdsLoader.Companion;
    LinearLayout layout = PosterEditor.getAdContainer(this.editor);
    if (layout != null) {
      settings.loadBanner(layout, this.editor);
    } else {
      throw new NullPointerException();
    }

  }

  public LayoutApplyRunnable(PosterEditor editor) {
    this.editor = editor;
  }
}
