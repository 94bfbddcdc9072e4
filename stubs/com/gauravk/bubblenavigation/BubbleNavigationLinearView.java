// Stand-in for the bubble navigation library's com.gauravk.bubblenavigation.BubbleNavigationLinearView
// (not served by any registry): a row of items (its child views from the layout), one of them
// selected. A tap selects the item and tells the listener.
package com.gauravk.bubblenavigation;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener;

public class BubbleNavigationLinearView extends LinearLayout implements View.OnClickListener {
    public BubbleNavigationChangeListener navigationChangeListener;
    public int currentActiveIndex = 0;

    public BubbleNavigationLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(this);
        }
        setCurrentActiveItem(currentActiveIndex);
    }

    public void setNavigationChangeListener(BubbleNavigationChangeListener listener) {
        this.navigationChangeListener = listener;
    }

    /** Selects the item at this position; the listener is not called. */
    public void setCurrentActiveItem(int position) {
        currentActiveIndex = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    /** Sets the typeface of the items' titles. */
    public void setTypeface(Typeface typeface) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TextView) {
                ((TextView) getChildAt(i)).setTypeface(typeface);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int position = indexOfChild(view);
        setCurrentActiveItem(position);
        if (navigationChangeListener != null) {
            navigationChangeListener.onNavigationChanged(view, position);
        }
    }
}
