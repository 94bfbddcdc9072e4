/*
 * Confirm handler for a SweetAlert dialog shown on the VideoGuide screen.
 */
package app.ui.listeners;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.brabelio.flyermaker.designer.viewcontroller.VideoGuide;

// Closes the VideoGuide screen and the dialog.
public final class VideoGuideDialogListener implements SweetAlertDialog.OnSweetClickListener {
    public final VideoGuide guide;

    public VideoGuideDialogListener(VideoGuide guide) {
        this.guide = guide;
    }

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        // finish is called before the dismiss animation starts, so the screen is already finishing
        // while the dialog animates away.
        this.guide.finish();
        dialog.dismissWithAnimation();
    }
}
