/*
 * Glide request listener that only checks its arguments: each callback throws, naming the first
 * null required argument, and otherwise returns false so Glide goes on with its normal handling of
 * the target.
 */
package app.poster.ui;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyGlideListener implements RequestListener<Object> {

    public EmptyGlideListener() {
    }

    /**
     * The failure cause and isFirstResource are never read; model is checked before target.
     */
    @Override
    public boolean onLoadFailed(GlideException loadFailEvent, Object model, Target<Object> target, boolean isFirstResource) {
        if (model != null) {
            if (target != null) {
                return false;
            }
            Intrinsics.checkNotNullParameter(target, "target");
            throw null;
        }
        Intrinsics.checkNotNullParameter(model, "model");
        throw null;
    }

    /**
     * Checks run in the order resource, model, target, dataSource; nothing about the loaded
     * resource is kept or changed.
     */
    @Override
    public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
        if (resource != null) {
            if (model == null) {
                Intrinsics.checkNotNullParameter(model, "model");
                throw null;
            } else if (target == null) {
                Intrinsics.checkNotNullParameter(target, "target");
                throw null;
            } else if (dataSource != null) {
                // Returning false leaves setting the resource on the target to Glide.
                return false;
            } else {
                Intrinsics.checkNotNullParameter(dataSource, "dataSource");
                throw null;
            }
        } else {
            Intrinsics.checkNotNullParameter(resource, "resource");
            throw null;
        }
    }
}
