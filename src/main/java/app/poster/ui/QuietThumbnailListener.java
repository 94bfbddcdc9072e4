package app.poster.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

/**
 * Like ThumbnailLoadListener, but it returns false, so Glide still shows the image in the target
 * as well as saving it.
 */
public final class QuietThumbnailListener implements d.c.a.g.f_2 {

    public final TemplateMenuListener holder;

    public QuietThumbnailListener(TemplateMenuListener holder) {
        this.holder = holder;
    }

    @Override
    public boolean a(d.c.a.c.b.y loadFailEvent, Object model, d.c.a.g.a.h_2 target, boolean isFirstResource) {
        if (model == null) {
            g.b.b.g_2.a("model");
            throw null;
        } else if (target != null) {
            return false;
        } else {
            g.b.b.g_2.a("target");
            throw null;
        }
    }

    @Override
    public boolean a(Object resource, Object model, d.c.a.g.a.h_2 target, d.c.a.c.a_2 dataSource, boolean isFirstResource) {
        if (resource == null) {
            g.b.b.g_2.a("resource");
            throw null;
        } else if (model == null) {
            g.b.b.g_2.a("model");
            throw null;
        } else if (target == null) {
            g.b.b.g_2.a("target");
            throw null;
        } else if (dataSource != null) {
            // Assumes the resource is a BitmapDrawable. Any other drawable type throws here.
            Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
            TemplateUtils utils = holder.holder.owner.fragment;
            b.l.a.j_2 activity = utils.r();
            if (activity == null) {
                g.b.b.g_2.a();
                throw null;
            }
            g.b.b.g_2.a(activity, "activity!!");
            g.b.b.g_2.a(bitmap, "bitmap");
            Uri saveBitmap = TemplateUtils.saveBitmap(utils, activity, bitmap);
            holder.holder.owner.fragment.setThumbUri(saveBitmap);
            return false;
        } else {
            g.b.b.g_2.a("dataSource");
            throw null;
        }
    }
}
