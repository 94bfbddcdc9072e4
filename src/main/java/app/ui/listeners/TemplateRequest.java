/*
 * Volley string request whose form parameters are key, device fixed to "1", and cat_id and post_id
 * as decimal strings.
 */
package app.ui.listeners;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.brabelio.flyermaker.designer.viewcontroller.AllTemplates;

import java.util.HashMap;
import java.util.Map;

public final class TemplateRequest extends StringRequest {
    public final String key;
    public final int catId;
    public final int postId;

    public TemplateRequest(final AllTemplates allTemplates, final String key, final int catId, final int postId, final StringBuilder sb, final int method, final String url, final Response.Listener<String> listener, final Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.key = key;
        this.catId = catId;
        this.postId = postId;
    }

    // Form parameters sent with the request
    @Override
    public Map<String, String> getParams() {
        final HashMap<String, String> p = new HashMap<>();
        p.put("key", this.key);
        p.put("device", "1");
        p.put("cat_id", String.valueOf(this.catId));
        p.put("post_id", String.valueOf(this.postId));
        return p;
    }
}
