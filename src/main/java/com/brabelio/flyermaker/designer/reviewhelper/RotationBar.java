/*
 * Fills a row of rating views one after another. Each updateRating call cancels fills still
 * pending and clears every view whose id lies above the rounded-up rating. It then posts a fill
 * task for each remaining view on the bar's own handler, with a delay that grows by 15 ms per view
 * in list order.
 */
package com.brabelio.flyermaker.designer.reviewhelper;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import lib.poster.app.common.widget.ImageAdapterScreen;
import lib.poster.app.common.widget.ImageListScreen;
import lib.poster.app.common.widget.ProgressDownloadHandler;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Rating bar whose views are filled one after another on its own handler, giving a staggered
 * animation.
 */
public final class RotationBar extends ProgressDownloadHandler {
  /**
   * Bound to the looper of the thread that constructs the bar, so fill tasks run there; shared by
   * all updateRating calls so each call can cancel the posts of the one before.
   */
  public final Handler handler = new Handler();

  public RotationBar(Context context) {
    super(checkContext(context));
  }

  public RotationBar(Context context, AttributeSet attrs) {
    super(checkContext(context), attrs);
  }

  public RotationBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(checkContext(context), attrs, defStyleAttr);
  }

  // Null check on the context, run before the superclass constructor.
  private static final Context checkContext(Context context) {
    if (context == null) {
      Intrinsics.checkNotNullParameter(context, "context");
      throw null;
    } else {
      return context;
    }
  }

  @Override
  public void updateRating(float rating) {
    handler.removeCallbacksAndMessages(null);
    List<ImageListScreen> views = this.getMRRViews();
    if (views == null) {
      Intrinsics.throwNpe();
      throw null;
    } else {
      int delay = 0;

      for (ImageListScreen view : views) {
        // The delay grows for cleared views too: with rating 2.3 (ceiling 3) and ids 1 to 4 in
        // order, ids 1 to 3 fill at 15, 30 and 45 ms and id 4 is cleared at once.
        delay += 15;
        int viewId = view.getId();
        double ceilRating = Math.ceil((double)rating);
        if ((double)viewId > ceilRating) {
          view.clear();
        } else {
          ImageAdapterScreen task = new ImageAdapterScreen(this, ceilRating, viewId, view, rating);
          handler.postDelayed(task, (long)delay);
        }
      }

    }
  }
}
