/*
 * Stateless SweetAlert click listener that closes the clicked dialog with its dismiss animation.
 */
package app.ui.listeners;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class RequestFinishedListener implements SweetAlertDialog.OnSweetClickListener {
  /**
   * Single shared instance, created once in the static initializer.
   */
  public static final RequestFinishedListener instance;

  static {
    RequestFinishedListener listener = new RequestFinishedListener();
    instance = listener;
  }

  @Override
  public final void onClick(SweetAlertDialog dialog) {
    dialog.dismissWithAnimation();
  }
}
