package app.ui.listeners;

import com.brabelio.flyermaker.designer.viewcontroller.VideoGuide;

// Closes the VideoGuide screen and the dialog.
public final class VideoGuideDialogListener implements c.a.a.o.a_2 {
    /**
     * Finishes the activity first, then closes the dialog that fired.
     */
    public final VideoGuide guide;

    public VideoGuideDialogListener(VideoGuide guide) {
        this.guide = guide;
    }

    @Override
    public final void a(c.a.a.o dialog) {
        this.guide.finish();
        dialog.k();
    }
}
