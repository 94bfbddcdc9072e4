/*
 * Volley string request whose form body carries the key given at construction, device "1", and the
 * host fragment's category id and ratio; those two are read from the host each time getParams
 * runs, not at construction.
 */
package app.poster.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class KeyedCategoryRequest extends StringRequest {
    @Override
    public Map<String, String> getParams() {

        HashMap<String, String> params = new HashMap<>();
        String key = this.key;

        // A null key is sent as an empty value rather than left out.
        params.put("key", key != null ? key : "");
        params.put("device", "1");
        params.put("cat_id", String.valueOf(PosterFragment.getCategoryId(host)));
        params.put("ratio", PosterFragment.getRatio(host));
        return params;
    }

    public KeyedCategoryRequest(PosterFragment host, String key, StringBuilder builder, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {

        super(method, url, listener, errorListener);
        this.host = host;
        this.key = key;
    }
    public final PosterFragment host;
    public final String key;
}
