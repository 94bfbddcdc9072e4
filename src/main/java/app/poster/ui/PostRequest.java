/*
 * Volley string request whose form parameters carry the key, a fixed device value, a category id
 * and a post id. The method, URL and listeners are passed straight to StringRequest.
 */
package app.poster.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends key, category and post identifier parameters to the server.
 */
public final class PostRequest extends StringRequest {

    public final String key;
    public final int catId;
    public final int postId;

    public PostRequest(DialogHost dialogHost, String key, int catId, int postId, StringBuilder stringBuilder, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.key = key;
        this.catId = catId;
        this.postId = postId;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("key", this.key);
        hashMap.put("device", "1");
        // Ints become decimal text; for example, catId 12 and postId 305 are sent as cat_id "12"
        // and post_id "305".
        hashMap.put("cat_id", String.valueOf(this.catId));
        hashMap.put("post_id", String.valueOf(this.postId));
        return hashMap;
    }
}
