package app.poster.ui;

/**
 * A Glide request listener with no side effects. Both callbacks return false, so Glide applies its
 * own placeholder or resource handling. A null argument throws.
 */
public final class NullGlideListener implements d.c.a.g.f_2 {

    public NullGlideListener() {
    }

    @Override
    public boolean a(d.c.a.c.b.y loadFailEvent, Object obj, d.c.a.g.a.h_2 target, boolean isFirstResource) {
        if (obj != null) {
            if (target != null) {
                return false;
            }
            g.b.b.g_2.a("target");
            throw null;
        }
        g.b.b.g_2.a("model");
        throw null;
    }

    /**
     * Only the first argument is checked under the name "resource", and the second under "model".
     * This is the reverse of the order of the names.
     */
    @Override
    public boolean a(Object obj, Object obj2, d.c.a.g.a.h_2 target, d.c.a.c.a_2 dataSource, boolean isFirstResource) {
        if (obj != null) {
            if (obj2 == null) {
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
