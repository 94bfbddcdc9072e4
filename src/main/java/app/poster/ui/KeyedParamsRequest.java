/*
 * Volley string request for DialogHost that sends the key, a fixed device value and the owner's
 * current category id and ratio as form parameters. Replies and failures go to the supplied
 * listeners.
 */
package app.poster.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Request that posts the key, device, category and ratio parameters.
 */
public final class KeyedParamsRequest extends StringRequest {
    public final DialogHost owner;
    public final String key;

    public KeyedParamsRequest(DialogHost dialogHost, String key, StringBuilder stringBuilder, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = dialogHost;
        this.key = key;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        String str = this.key;
        // A null key maps to an empty string so the map never holds null for it.
        if (str == null) {
            str = "";
        }
        hashMap.put("key", str);
        hashMap.put("device", "1");
        hashMap.put("cat_id", String.valueOf(DialogHost.getCatId(owner)));
        hashMap.put("ratio", DialogHost.getRatio(this.owner));
        return hashMap;
    }
}
