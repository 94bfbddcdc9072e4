package lib.poster.app.common.widget;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.brabelio.flyermaker.designer.R;

/**
 * One star of the rating bar: the filled star is clipped over the empty one, so a star can be
 * empty, partly filled or full.
 */
public final class ImageListScreen extends ImageView {
    public final ClipDrawable filled;

    public ImageListScreen(Context context) {
        super(context);
        Drawable empty = ContextCompat.getDrawable(context, R.drawable.star_empty);
        filled = new ClipDrawable(ContextCompat.getDrawable(context, R.drawable.star_filled), Gravity.START, ClipDrawable.HORIZONTAL);
        setImageDrawable(new LayerDrawable(new Drawable[]{empty, filled}));
        // At level 0 the clip draws nothing, so only the empty star shows.
        clear();
    }

    public void setFilled() {
        setPartialFilled(1.0F);
    }

    // fraction 0..1 of the star width shown filled
    public void setPartialFilled(float fraction) {
        // ClipDrawable levels run from 0 to 10000; for example, 0.4 gives 4000, which is 40% of
        // the width from the start side. Out-of-range input is clamped, so rating - id + 1 can be
        // passed unchecked.
        filled.setLevel((int) (Math.max(0.0F, Math.min(1.0F, fraction)) * 10000));
    }

    public void clear() {
        setPartialFilled(0.0F);
    }
}
