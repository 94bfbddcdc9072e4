/*
 * Sets the editor's update-pending flag and posts its update runnable to the editor's handler;
 * when there is no handler, only the flag changes.
 */
package app.ui.listeners;

import android.os.Handler;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

public final class DelayedRefreshRunnable implements Runnable {

  public final PosterEditor editor;

  @Override
  public final void run() {
    this.editor.setUpdatePending(true);
    Handler handler = this.editor.getHandler();
    if (handler != null) {
      handler.post(this.editor.getUpdateRunnable());
    }

  }

  public DelayedRefreshRunnable(PosterEditor editor) {
    this.editor = editor;
  }
}
