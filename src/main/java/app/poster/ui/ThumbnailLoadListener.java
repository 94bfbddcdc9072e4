/*
 * Glide listener for file-based template thumbnails: once the drawable is ready it saves the
 * bitmap with TemplateUtils.saveBitmap, passes the returned Uri to the fragment's setThumbUri and
 * returns true. The fragment is reached through holder.holder.owner.fragment of the
 * TemplateMenuListener that started the load. A failed load returns false after its null checks,
 * leaving the target to Glide's error handling.
 */
package app.poster.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kotlin.jvm.internal.Intrinsics;

public final class ThumbnailLoadListener implements RequestListener<Drawable> {

    /**
     * The menu listener whose click started this load.
     */
    public final TemplateMenuListener holder;

    public ThumbnailLoadListener(TemplateMenuListener holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException loadFailEvent, Object model, Target<Drawable> target, boolean isFirstResource) {
        if (model == null) {
            Intrinsics.checkParameterIsNotNull(model, "model");
            throw null;
        } else if (target != null) {
            return false;
        } else {
            Intrinsics.checkParameterIsNotNull(target, "target");
            throw null;
        }
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (resource == null) {
            Intrinsics.checkParameterIsNotNull(resource, "resource");
            throw null;
        } else if (model == null) {
            Intrinsics.checkParameterIsNotNull(model, "model");
            throw null;
        } else if (target == null) {
            Intrinsics.checkParameterIsNotNull(target, "target");
            throw null;
        } else if (dataSource != null) {
            // Assumes a BitmapDrawable; another Drawable type throws ClassCastException.
            Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
            TemplateUtils utils = holder.holder.owner.fragment;
            FragmentActivity activity = utils.getActivity();
            // A fragment detached from its activity when the load finishes throws here.
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            Intrinsics.checkExpressionValueIsNotNull(bitmap, "bitmap");
            Uri saveBitmap = TemplateUtils.saveBitmap(utils, activity, bitmap);
            holder.holder.owner.fragment.setThumbUri(saveBitmap);
            Log.e("##", "called 1");
            // True marks the result as handled, so Glide does not put the drawable into the target
            // view.
            return true;
        } else {
            Intrinsics.checkParameterIsNotNull(dataSource, "dataSource");
            throw null;
        }
    }
}
