/*
 * Links a bubble navigation bar to a ViewPager, the reverse of the page listener, so a tapped
 * bubble's position becomes the current page.
 */
package app.ui.listeners;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener;

/**
 * Moves the pager to the page of the tapped bubble.
 */
public final class PagerHolderListener implements BubbleNavigationChangeListener {
    public final ViewPager pager;    public PagerHolderListener(ViewPager instance) { pager = instance; }

    @Override
    public void onNavigationChanged(View view, int position) {
        // Passing true makes the pager scroll smoothly to the page.
        pager.setCurrentItem(position, true);
    }
}
