/*
 * Keeps a bubble navigation bar in step with a ViewPager: when a page is selected, the bar's item
 * at the same position becomes active, while scroll progress and scroll state changes are ignored.
 */
package app.ui.listeners;

import androidx.viewpager.widget.ViewPager;

import com.gauravk.bubblenavigation.BubbleNavigationLinearView;

public final class BubbleNavPageListener implements ViewPager.OnPageChangeListener {
    public final BubbleNavigationLinearView view;

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
    @Override public void onPageScrollStateChanged(int state) { }
    @Override public void onPageSelected(int position) {
        view.setCurrentActiveItem(position);
    }

    public BubbleNavPageListener(BubbleNavigationLinearView instance) { view = instance; }
}
