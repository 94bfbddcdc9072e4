/*
 * Glide request listener that only checks its arguments. A null model or target throws, and on
 * success a null resource or data source throws as well. Otherwise both callbacks return false.
 * The exception and the isFirstResource flag are never checked.
 */
package app.poster.ui;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kotlin.jvm.internal.Intrinsics;

public final class GlideLoadListener implements RequestListener<Drawable> {
    public GlideLoadListener() {
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        if (model == null) {
            Intrinsics.checkNotNullParameter(model, "model");
            throw null;
        }
        if (target == null) {
            Intrinsics.checkNotNullParameter(target, "target");
            throw null;
        }
        // Returning false lets Glide go on with its normal failure handling and pass the error to
        // the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (drawable == null) {
            Intrinsics.checkNotNullParameter(drawable, "resource");
            throw null;
        }
        if (model == null) {
            Intrinsics.checkNotNullParameter(model, "model");
            throw null;
        }
        if (target == null) {
            Intrinsics.checkNotNullParameter(target, "target");
            throw null;
        }
        if (dataSource == null) {
            Intrinsics.checkNotNullParameter(dataSource, "dataSource");
            throw null;
        }
        // Returning false lets Glide hand the drawable to the target itself.
        return false;
    }
}
