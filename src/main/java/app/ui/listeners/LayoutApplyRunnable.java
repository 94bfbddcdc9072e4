package app.ui.listeners;

import android.widget.LinearLayout;

import app.ui.common.AppSettings;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

/**
 * Loads the banner into the editor's ad container.
 */
public final class LayoutApplyRunnable implements Runnable {

  public final PosterEditor editor;

  @Override
  public final void run() {
    AppSettings settings = AppSettings.INSTANCE;
    LinearLayout layout = PosterEditor.getAdContainer(this.editor);
    if (layout != null) {
      settings.loadBanner(layout, this.editor);
    } else {
      // A null container is reported by throwing, not skipped.
      throw new NullPointerException();
    }

  }

  public LayoutApplyRunnable(PosterEditor editor) {
    this.editor = editor;
  }
}
