package com.brabelio.flyermaker.designer.views;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView that sizes its text to fill its box: the largest size (down to the minimum) at which
 * every line fits the width and all lines fit the height.
 */
public class TVReSized extends TextView {
    public float minTVTextSize = 10.0F;

    public TVReSized(Context context) {
        super(context);
    }

    public TVReSized(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The smallest text size, in sp, the fitting may go down to. */
    public void setMinTVTextSize(float minTVTextSize) {
        this.minTVTextSize = minTVTextSize;
        // Before layout, the width and height are 0, so fitText returns and nothing changes until
        // onSizeChanged.
        fitText(getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitText(w, h);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText(getWidth(), getHeight());
    }

    private void fitText(int width, int height) {
        int boxWidth = width - getPaddingLeft() - getPaddingRight();
        int boxHeight = height - getPaddingTop() - getPaddingBottom();
        // Nothing to fit before layout, or when padding fills the whole box.
        if (boxWidth <= 0 || boxHeight <= 0 || getText() == null) {
            return;
        }
        // Each line is measured on its own. Empty text still splits into one line, and trailing
        // empty lines are dropped by split.
        String[] lines = getText().toString().split("\n");
        // The minimum is given in sp but compared in px, like size.
        float minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, minTVTextSize, getResources().getDisplayMetrics());
        TextPaint paint = new TextPaint(getPaint());
        // This is the starting size in px: the box height shared by the lines. For example, 300 px
        // and 3 lines start at 100 px, then step down 1 px per pass.
        float size = boxHeight / (float) lines.length;
        while (size > minSize) {
            paint.setTextSize(size);
            float widest = 0;
            for (String line : lines) {
                widest = Math.max(widest, paint.measureText(line));
            }
            // The height that the TextView lays out, with its font padding and line spacing; only
            // laid out once the lines fit the width.
            if (widest <= boxWidth && new StaticLayout(getText(), paint, boxWidth, Layout.Alignment.ALIGN_NORMAL,
                    getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding()).getHeight() <= boxHeight) {
                break;
            }
            size -= 1.0F;
        }
        // If no size above the minimum fits, the minimum is used and the text may overflow the
        // box.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(size, minSize));
    }
}
