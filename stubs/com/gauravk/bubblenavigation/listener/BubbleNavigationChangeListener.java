// Stand-in for the bubble navigation library's
// com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener (not served by any registry).
package com.gauravk.bubblenavigation.listener;

import android.view.View;

public interface BubbleNavigationChangeListener {
    void onNavigationChanged(View view, int position);
}
