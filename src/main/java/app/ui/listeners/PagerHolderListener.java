package app.ui.listeners;

import androidx.viewpager.widget.ViewPager;

/**
 * Only holds the pager; it adds no behaviour of its own.
 */
public final class PagerHolderListener implements d.h.a.a.a_2 {
    public final ViewPager pager;    public PagerHolderListener(ViewPager instance) { pager = instance; }
}
