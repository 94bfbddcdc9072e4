/*
 * Animator listener for the rating prompt's entry animation; only the end callback acts, and the
 * start, cancel and repeat callbacks do nothing.
 */
package app.poster.main.core.rating;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

/**
 * Ends the prompt's entry animation: the stars appear with a bounce.
 */
public final class RatePromptAnimationListener implements Animator.AnimatorListener {
    public final LayoutChangeListener prompt;

    public RatePromptAnimationListener(LayoutChangeListener prompt) {
        this.prompt = prompt;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The bar was built INVISIBLE, so it is shown before the 500 ms BounceIn plays on it.
        prompt.ratingBar.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.BounceIn).duration(500L).playOn(prompt.ratingBar);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
