package app.poster.main.core.rating;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;

import com.brabelio.flyermaker.designer.R;
import com.brabelio.flyermaker.designer.reviewhelper.RotationBar;

/**
 * The rating prompt: a dialog whose icon spins in above a star bar with "rate" and "later"
 * buttons. Rating hands the chosen stars to the click listener; rating with no star chosen asks
 * the listener to shake the prompt instead.
 */
public final class LayoutChangeListener implements View.OnClickListener {
    /**
     * Static, so each new prompt replaces it. getContentView returns the view of the latest
     * prompt.
     */
    public static View contentView;
    public final Dialog dialog;
    public final SharedPreferences prefs;
    public final RotationBar ratingBar;
    public final View animatedView;
    public final View buttons;
    public Listener clickListener;
    public boolean enabled;
    public float rating;

    public interface Listener {
        void onRated(float rating);

        void playShakeAnimation(float rating);
    }

    public LayoutChangeListener(Activity activity) {
        prefs = activity.getSharedPreferences("rateData", Context.MODE_PRIVATE);
        // Inflated with no parent, so the layout root's params are ignored and the dialog sets its
        // size.
        contentView = LayoutInflater.from(activity).inflate(R.layout.rating_prompt, null);
        ratingBar = contentView.findViewById(R.id.ratingBar);
        animatedView = contentView.findViewById(R.id.imgRateIcon);
        buttons = contentView.findViewById(R.id.layRateButtons);
        // The icon starts shrunk and transparent; the entry animation brings it in, then shows
        // the stars.
        animatedView.setScaleX(0.0F);
        animatedView.setScaleY(0.0F);
        animatedView.setAlpha(0.0F);
        // INVISIBLE rather than GONE keeps the stars' space, so the dialog does not resize when
        // they appear.
        ratingBar.setVisibility(View.INVISIBLE);
        contentView.findViewById(R.id.btnRateSubmit).setOnClickListener(this);
        contentView.findViewById(R.id.btnRateLater).setOnClickListener(this);
        dialog = new Dialog(activity);
        dialog.setContentView(contentView);
    }

    public static View getContentView() {
        return contentView;
    }

    /**
     * GONE frees the buttons' space, unlike INVISIBLE.
     */
    public void setButtonsVisible(boolean visible) {
        buttons.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnRateSubmit) {
            rating = ratingBar.getRating();
            // A rating of 0 means no star is chosen. The prompt stays open and only shakes.
            if (rating == 0) {
                // clickListener has no null check, so it must be set before the prompt is shown.
                clickListener.playShakeAnimation(rating);
                return;
            }
            // The dialog is dismissed first, so onRated runs with the prompt already closed.
            dialog.dismiss();
            clickListener.onRated(rating);
        } else {
            // Any other button, such as "later", closes the prompt without calling the listener.
            dialog.dismiss();
        }
    }
}
