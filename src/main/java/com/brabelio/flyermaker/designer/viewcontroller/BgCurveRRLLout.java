/*
 * Relative layout that fills a colored curved shape before its own drawing. onSizeChanged rebuilds
 * the paint and path from the new width and height, and onDraw uses them, skipping the shape while
 * no size has been set yet.
 */
package com.brabelio.flyermaker.designer.viewcontroller;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.brabelio.flyermaker.designer.R;

import kotlin.jvm.internal.Intrinsics;

public final class BgCurveRRLLout extends RelativeLayout {
  public Path path;
  public Paint paint;

  public BgCurveRRLLout(Context context, AttributeSet attrs) {
    super(checkContext(context), checkAttrs(attrs));
  }

  // Null checks on the arguments, run before the superclass constructor.
  private static final Context checkContext(Context context) {
    if (context == null) {
      Intrinsics.checkNotNullParameter(context, "context");
      throw null;
    } else {
      return context;
    }
  }

  private static final AttributeSet checkAttrs(AttributeSet attrs) {
    if (attrs == null) {
      Intrinsics.checkNotNullParameter(attrs, "attrs");
      throw null;
    } else {
      return attrs;
    }
  }

  @Override
  public void onDraw(Canvas canvas) {
    if (canvas == null) {
      Intrinsics.checkNotNullParameter(canvas, "canvas");
      throw null;
    } else {
      if (this.path != null) {
        Path currentPath = this.path;
        if (currentPath == null) {
          Intrinsics.throwNpe();
          throw null;
        }

        Paint currentPaint = this.paint;
        if (currentPaint == null) {
          Intrinsics.throwNpe();
          throw null;
        }

        canvas.drawPath(currentPath, currentPaint);
      }

      super.onDraw(canvas);
    }
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the curve's edges; a new paint and path are
    // built on every size change.
    this.paint = new Paint(1);
    Paint currentPaint = this.paint;
    if (currentPaint == null) {
      Intrinsics.throwNpe();
      throw null;
    } else {
      currentPaint.setStyle(Paint.Style.FILL);
      currentPaint = this.paint;
      if (currentPaint == null) {
        Intrinsics.throwNpe();
        throw null;
      } else {
        currentPaint.setColor(this.getResources().getColor(R.color.color_bg_layer_pallet));
        this.path = new Path();
        // Curved shape; the inverse fill paints the area outside the arc.
        float width = (float)w;
        // For w = 100 and h = 200 the oval bounds are (-80, -160, 180, 200): 80 px wider than the
        // view on each side, reaching 160 px above it and down to its bottom edge.
        float inset = width * 0.8F;
        float top = -((float)h) * 0.8F;
        RectF bounds = new RectF(-inset, top, width + inset, (float)h);
        Path currentPath = this.path;
        if (currentPath != null) {
          // A new path starts at the origin, so this line runs from the view's top-left corner to
          // the top-left corner of the oval bounds.
          currentPath.lineTo(bounds.left, top);
        }

        currentPath = this.path;
        if (currentPath != null) {
          // Sweeps 180 degrees clockwise from the oval's right end through its lowest point to its
          // left end, in the example (180, 20) via (50, 200) to (-80, 20). With forceMoveTo false,
          // a straight segment joins the previous point to the arc start.
          currentPath.arcTo(bounds, 0.0F, 180.0F, false);
        }

        currentPath = this.path;
        if (currentPath != null) {
          currentPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        }

      }
    }
  }
}
