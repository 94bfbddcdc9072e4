package com.brabelio.flyermaker.designer.imagelayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.ui.utils.DimensionUtil;

/**
 * An image (sticker) layer of the poster: child 0 is the selection border, child 1 the picture,
 * given as a bitmap. The editor selects it by touch and drags it unless it is locked.
 */
public class LayerView extends RelativeLayout {
    public View borderView;
    public ImageView imageView;
    public boolean locked;

    public LayerView(Context context) {
        super(context);
        borderView = selectionBorder(context);
        imageView = new ImageView(context);
        // FIT_CENTER keeps the picture's aspect ratio inside the layer, unlike the stretched
        // FIT_XY of the text background.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The border is added first, so the picture draws over it.
        addView(borderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The dashed white selection border that image and text layers show while selected, hidden at first. */
    public static View selectionBorder(Context context) {
        GradientDrawable border = new GradientDrawable();
        // This is a 2dp white stroke drawn as 4dp dashes with 2dp gaps. The sizes go through
        // dpToPx, so they look the same at every screen density.
        border.setStroke(DimensionUtil.dpToPx(context, 2.0F), Color.WHITE, DimensionUtil.dpToPx(context, 4.0F), DimensionUtil.dpToPx(context, 2.0F));
        View borderView = new View(context);
        borderView.setBackground(border);
        borderView.setVisibility(View.GONE);
        return borderView;
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public void setBorderVisibility(boolean visible) {
        borderView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean isLocked() {
        return locked;
    }

    public void setlock(boolean locked) {
        this.locked = locked;
    }
}
