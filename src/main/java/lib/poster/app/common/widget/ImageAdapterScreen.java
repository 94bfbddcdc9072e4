package lib.poster.app.common.widget;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.brabelio.flyermaker.designer.reviewhelper.RotationBar;

/**
 * Fills one star of a RotationBar: the star at the ceiling of the rating is filled by the rating's
 * fraction, the ones before it fully; the star equal to a whole rating turns once.
 */
public final class ImageAdapterScreen implements Runnable {
    public final RotationBar bar;
    public final double ceilRating;
    public final int viewId;
    public final ImageListScreen view;
    public final float rating;

    public ImageAdapterScreen(RotationBar bar, double ceilRating, int viewId, ImageListScreen view, float rating) {
        this.bar = bar;
        this.ceilRating = ceilRating;
        this.viewId = viewId;
        this.view = view;
        this.rating = rating;
    }

    @Override
    public void run() {
        // This compares an int id to a double. For example, with rating 3.4 and ceiling 4, star 4
        // gets 3.4 - 4 + 1 = 0.4 and earlier stars are filled.
        if (viewId == ceilRating) {
            view.setPartialFilled(rating - viewId + 1);
        } else {
            view.setFilled();
        }
        // Only a whole rating equals an id: 3.0 turns star 3, while 3.4 turns none.
        if (viewId == rating) {
            Animation rotation = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            rotation.setDuration(400L);
            view.startAnimation(rotation);
        }
    }
}
