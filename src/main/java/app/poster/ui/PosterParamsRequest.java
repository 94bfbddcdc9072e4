/*
 * Volley string request for a single poster: its form body holds the key, device "1", and the
 * category and post ids fixed at construction, with the numbers sent as decimal strings.
 */
package app.poster.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class PosterParamsRequest extends StringRequest {

    @Override
    public Map<String, String> getParams() {

        HashMap<String, String> params2 = new HashMap<>();
        // Unlike KeyedCategoryRequest, the key is put as given, with no empty-string fallback for
        // null.
        params2.put("key", key);
        params2.put("device", "1");
        params2.put( "cat_id", String.valueOf(categoryId));
        params2.put( "post_id", String.valueOf(postId));
        return params2;
    }

    public PosterParamsRequest(PosterFragment host, String key, int categoryId, int postId, StringBuilder builder, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.key = key;
        this.categoryId = categoryId;
        this.postId = postId;

    }
    public final String key;
    public final int categoryId;
    public final int postId;
}
