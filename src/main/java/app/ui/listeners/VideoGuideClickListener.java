/*
 * Each click calls the VideoGuide screen's static onGuideClick handler with the stored screen as
 * its argument.
 */
package app.ui.listeners;

import android.view.View;

import com.brabelio.flyermaker.designer.viewcontroller.VideoGuide;

// Forwards clicks to the VideoGuide screen.
public final class VideoGuideClickListener implements View.OnClickListener {
    public final VideoGuide guide;

    public VideoGuideClickListener(VideoGuide guide) {
        this.guide = guide;
    }

    @Override
    public final void onClick(View view) {
        VideoGuide.onGuideClick(this.guide);
    }
}
