/*
 * Dialog button listener for the background chooser screen: any button click first cancels the
 * dialog, then passes control to the chooser's static dialog-choice handler, with the button index
 * ignored.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.brabelio.flyermaker.designer.viewcontroller.ChooseBGImg;

public final class ChooseBGImgDialogListener implements DialogInterface.OnClickListener {
    public final ChooseBGImg chooser;

    public ChooseBGImgDialogListener(ChooseBGImg chooseBGImg) {
        this.chooser = chooseBGImg;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        ChooseBGImg.onDialogChoice(this.chooser);
    }
}
