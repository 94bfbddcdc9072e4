/*
 * Glide listener that, once a thumbnail drawable is ready, saves its bitmap with
 * TemplateUtils.saveBitmap and hands the returned Uri to the fragment's setThumbUri. It reaches
 * that fragment through the TemplateMenuListener it was built with, via
 * holder.holder.owner.fragment. Both callbacks return false, so Glide still puts the drawable into
 * the target view, and a failed load is left to Glide's own error handling.
 */
package app.poster.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kotlin.jvm.internal.Intrinsics;

public final class QuietThumbnailListener implements RequestListener<Drawable> {

    /**
     * The menu listener that started this load.
     */
    public final TemplateMenuListener holder;

    public QuietThumbnailListener(TemplateMenuListener holder) {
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
            // The cast assumes Glide produced a BitmapDrawable; any other Drawable type throws
            // ClassCastException here.
            Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
            TemplateUtils utils = holder.holder.owner.fragment;
            FragmentActivity activity = utils.getActivity();
            // Throws if the fragment has lost its activity by the time the load completes.
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            Intrinsics.checkExpressionValueIsNotNull(bitmap, "bitmap");
            Uri saveBitmap = TemplateUtils.saveBitmap(utils, activity, bitmap);
            holder.holder.owner.fragment.setThumbUri(saveBitmap);
            // False lets Glide set the drawable on the view as well as having it saved.
            return false;
        } else {
            Intrinsics.checkParameterIsNotNull(dataSource, "dataSource");
            throw null;
        }
    }
}
