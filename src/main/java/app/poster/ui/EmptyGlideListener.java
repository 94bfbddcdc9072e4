package app.poster.ui;

/**
 * A pass-through Glide listener. It returns false in both callbacks so Glide's default handling
 * runs, and it rejects null arguments.
 */
public final class EmptyGlideListener implements d.c.a.g.f_2 {

    public EmptyGlideListener() {
    }

    @Override
    public boolean a(d.c.a.c.b.y loadFailEvent, Object model, d.c.a.g.a.h_2 target, boolean isFirstResource) {
        if (model != null) {
            if (target != null) {
                return false;
            }
            g.b.b.g_2.a("target");
            throw null;
        }
        g.b.b.g_2.a("model");
        throw null;
    }

    @Override
    public boolean a(Object resource, Object model, d.c.a.g.a.h_2 target, d.c.a.c.a_2 dataSource, boolean isFirstResource) {
        if (resource != null) {
            if (model == null) {
                g.b.b.g_2.a("model");
                throw null;
            } else if (target == null) {
                g.b.b.g_2.a("target");
                throw null;
            } else if (dataSource != null) {
                return false;
            } else {
                g.b.b.g_2.a("dataSource");
                throw null;
            }
        } else {
            g.b.b.g_2.a("resource");
            throw null;
        }
    }
}
