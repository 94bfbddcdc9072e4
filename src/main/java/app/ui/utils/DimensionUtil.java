/*
 * Converts dp to pixels with the display density, and decodes a drawable resource at a
 * power-of-two reduction close to a requested size.
 */
package app.ui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Converts dp to pixels and decodes drawables scaled down to a requested size. */
public final class DimensionUtil {
    private DimensionUtil() {
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel: 4 dp at density 2.625 is 10.5, which becomes 11.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static Bitmap decodeBitmapFromResource(Context context, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads outWidth and outHeight, without allocating any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        int inSampleSize = 1;
        int halfHeight = options.outHeight / 2;
        int halfWidth = options.outWidth / 2;
        // Doubles the sample size while both halved sides still reach the request. For example, a
        // 2000x1000 image asked for at 500x250 gives halves of 1000 and 500; the check passes at 1
        // and 2 and stops at 4, so the image is decoded at 500x250.
        while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }
}
