// Stand-in for the app-rating dialog library's com.stepstone.apprating.listener.RatingDialogListener.
// The host activity of the dialog implements it. That library is not served.
package com.stepstone.apprating.listener;

/**
 * Lacks the library's negative and neutral button callbacks.
 */
public interface RatingDialogListener {
    /** The positive button was pressed with this many stars (and this comment). */
    void onPositiveButtonClicked(int rate, String comment);
}
