package app.ui.listeners;

import com.brabelio.flyermaker.designer.viewcontroller.AllTemplates;

import java.util.HashMap;
import java.util.Map;

/**
 * POST-style request that sends template lookup parameters; the StringBuilder argument is not
 * used.
 */
public final class TemplateRequest extends d.a.c.a.k_2 {
    public final String key;
    public final int catId;
    public final int postId;

    public TemplateRequest(final AllTemplates allTemplates, final String key, final int catId, final int postId, final StringBuilder sb, final int n, final String s, final d.a.c.t.b_2 listener, final d.a.c.t.a_2 errorListener) {
        super(n, s, listener, errorListener);
        this.key = key;
        this.catId = catId;
        this.postId = postId;
    }

    // Form parameters sent with the request
    @Override
    public Map<String, String> f() {
        // The request always sends device "1"; the two ids are sent as decimal strings.
        final HashMap<String, String> p = new HashMap<>();
        p.put("key", this.key);
        p.put("device", "1");
        p.put("cat_id", String.valueOf(this.catId));
        p.put("post_id", String.valueOf(this.postId));
        return p;
    }
}
