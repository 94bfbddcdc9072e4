/*
 * Volley error callback for the templates screen: it logs the error message under that screen's
 * tag, then dismisses its progress dialog if one exists and is showing. Exceptions from the dialog
 * calls are logged rather than rethrown.
 */
package app.ui.listeners;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brabelio.flyermaker.designer.viewcontroller.AllTemplates;

public final class ErrorDismissListener implements Response.ErrorListener {
  public final AllTemplates templates;

  @Override
  public final void onErrorResponse(VolleyError error) {
    Log.e(AllTemplates.TAG, (new StringBuilder()).append("Error: ").append(error.getMessage()).toString());

    try {
      if (this.templates.getProgressDialog() == null) {
        return;
      }

      if (this.templates.getProgressDialog().isShowing()) {
        this.templates.getProgressDialog().dismiss();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  public ErrorDismissListener(AllTemplates templates) {
    this.templates = templates;
  }
}
