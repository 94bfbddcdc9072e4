package app.ui.text;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;


import com.brabelio.flyermaker.designer.imagelayer.LayerView;
import com.brabelio.flyermaker.designer.views.TVReSized;

/**
 * A text layer of the poster: child 0 is the background (colour or drawable), child 1 the
 * selection border and child 2 the text. It shows its TextInfo and keeps the TextInfo's position and
 * rotation in step with where it is placed (dragged or nudged by the editor).
 */
public class TextStickerView extends RelativeLayout {

    /**
     * This is held, not copied: moving or rotating the view writes into this same object.
     */
    public TextInfo tvTextInfo;
    public ImageView backgroundView;
    public View borderView;
    public TVReSized textView;
    public boolean locked;
    public boolean fromAddText;

    public TextStickerView(Context context) {
        super(context);
        borderView = LayerView.selectionBorder(context);
        backgroundView = new ImageView(context);
        backgroundView.setScaleType(ImageView.ScaleType.FIT_XY);
        textView = new TVReSized(context);
        textView.setGravity(Gravity.CENTER);
        // The order matters because the text draws over the border and the border over the
        // background. The class comment's child indexes depend on it.
        addView(backgroundView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(borderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the text info; with keepPlace the layer keeps its current position and size and only
     * its look changes.
     */
    public void setTextInfo(TextInfo textInfo, boolean keepPlace) {
        this.tvTextInfo = textInfo;
        // A missing or unreadable font file throws at runtime, and the text then keeps its current
        // typeface.
        try {
            if (textInfo.getFontName() != null && textInfo.getFontName().length() != 0) {
                textView.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/" + textInfo.getFontName()));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // Set after the typeface, so that the text is fitted in its own font.
        textView.setText(textInfo.getText());
        textView.setTextColor(textInfo.getTextColor());
        // Text alpha runs 0..100.
        textView.setAlpha(textInfo.getTextAlpha() / 100.0F);
        // A shadow progress of 0 clears the shadow.
        textView.setShadowLayer(textInfo.getShadowProgress(), 0.0F, 0.0F, textInfo.getShadowColor());
        // A drawable name other than "0" wins over the colour. With neither, the background is
        // cleared.
        if (textInfo.getBgDrawable() != null && !textInfo.getBgDrawable().equals("0")) {
            backgroundView.setImageResource(getResources().getIdentifier(textInfo.getBgDrawable(), "drawable", getContext().getPackageName()));
        } else if (textInfo.getBgColor() != 0) {
            backgroundView.setImageDrawable(new ColorDrawable(textInfo.getBgColor()));
        } else {
            backgroundView.setImageDrawable(null);
        }
        // Background alpha runs 0..255.
        backgroundView.setImageAlpha(textInfo.getBgAlpha());
        // Size is set first, then position and rotation. setX, setY and setRotation write back
        // into this same TextInfo, so its values stay as they are.
        if (!keepPlace) {
            ViewGroup.LayoutParams params = getLayoutParams();
            // A view not yet added has no layout params, so new ones are made and filled just
            // below.
            if (params == null) {
                params = new LayoutParams(textInfo.getWidth(), textInfo.getHeight());
            }
            params.width = textInfo.getWidth();
            params.height = textInfo.getHeight();
            setLayoutParams(params);
            setX(textInfo.getPosX());
            setY(textInfo.getPosY());
            setRotation(textInfo.getRotation());
        }
    }

    public void setTVFromAddText(boolean fromAddText) {
        this.fromAddText = fromAddText;
    }

    /** The size of the poster area: a layer from the add dialog is moved inside it. */
    public void setParentSize(float parentWidth, float parentHeight) {
        // Keeps the layer's top-left inside the area. For example, in an area 1000 wide, a layer
        // 300 wide at x=850 moves to x=700. A layer wider than the area goes to 0.
        if (fromAddText) {
            ViewGroup.LayoutParams params = getLayoutParams();
            setX(Math.max(0.0F, Math.min(getX(), parentWidth - params.width)));
            setY(Math.max(0.0F, Math.min(getY(), parentHeight - params.height)));
        }
    }

    public boolean isBorderVisible() {
        return borderView.getVisibility() == View.VISIBLE;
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

    /** The editor's touch handling selects the layer and drags it unless it is locked. */
    public void setOnTV_TouchCallbackListener(View.OnTouchListener listener) {
        setOnTouchListener(listener);
    }

    /**
     * Every move, by drag or by setTextInfo, is mirrored into the TextInfo so it is kept with the
     * layer. Before a TextInfo is set, only the view moves.
     */
    @Override
    public void setX(float x) {
        super.setX(x);
        if (tvTextInfo != null) {
            tvTextInfo.setPosX(x);
        }
    }

    @Override
    public void setY(float y) {
        super.setY(y);
        if (tvTextInfo != null) {
            tvTextInfo.setPosY(y);
        }
    }

    @Override
    public void setRotation(float rotation) {
        super.setRotation(rotation);
        if (tvTextInfo != null) {
            tvTextInfo.setRotation(rotation);
        }
    }
}
