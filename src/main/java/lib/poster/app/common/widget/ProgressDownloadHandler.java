package lib.poster.app.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Base star rating bar: a row of star views, each with its 1-based position as id. Tapping a star
 * rates with its position; subclasses decide how the stars fill in updateRating.
 */
public class ProgressDownloadHandler extends LinearLayout implements View.OnClickListener {
    public static final int numStars = 5;
    public float rating;
    public List<ImageListScreen> mRRViews;

    public ProgressDownloadHandler(Context context) {
        this(context, null);
    }

    public ProgressDownloadHandler(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressDownloadHandler(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        mRRViews = new ArrayList<>();
        for (int i = 1; i <= numStars; i++) {
            ImageListScreen star = new ImageListScreen(context);
            // Ids 1 to 5 are the star positions: onClick rates with the id, and the fill math
            // subtracts it.
            star.setId(i);
            star.setOnClickListener(this);
            // A width of 0 with weight 1 shares the row equally among the stars.
            addView(star, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F));
            mRRViews.add(star);
        }
    }

    public List<ImageListScreen> getMRRViews() {
        return mRRViews;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
        updateRating(rating);
    }

    // Fills at once: full stars up to the rating, a partial star at its ceiling, empty stars after.
    public void updateRating(float rating) {
        for (ImageListScreen view : mRRViews) {
            int viewId = view.getId();
            // For example, at rating 2.5, stars 1 and 2 get 2.5 and 1.5, clamped to full; star 3
            // gets 0.5; stars 4 and 5 are cleared. Rating 0 clears all of them.
            if (viewId > Math.ceil(rating)) {
                view.clear();
            } else {
                view.setPartialFilled(rating - viewId + 1);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // A tap always gives a whole rating from 1 to 5.
        setRating(view.getId());
    }
}
