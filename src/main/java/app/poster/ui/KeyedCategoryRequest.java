package app.poster.ui;

import java.util.HashMap;
import java.util.Map;

/**
 * Category request parameters; a null key is sent as an empty string.
 */
public final class KeyedCategoryRequest extends d.a.c.a.k_2 {
    @Override
    public Map<String, String> f() {

        HashMap<String, String> params = new HashMap<>();
        String key = this.key;

        params.put("key", key != null ? key : "");
        params.put("device", "1");
        // The category and ratio come from the host at send time, not at construction.
        params.put("cat_id", String.valueOf(PosterFragment.getCategoryId(host)));
        params.put("ratio", PosterFragment.getRatio(host));
        return params;
    }

    public KeyedCategoryRequest(PosterFragment host, String key, StringBuilder builder, int method, String url, d.a.c.t.b_2 listener, d.a.c.t.a_2 errorListener) {

        super(method, url, listener, errorListener);
        this.host = host;
        this.key = key;
    }
    public final PosterFragment host;
    public final String key;
}
