/*
 * A Volley string request that sends one form parameter, device set to 1, with the caller's
 * method, URL and listeners.
 */
package app.poster.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class DeviceHeaderRequest extends StringRequest {

    public DeviceHeaderRequest(StickerFragment stickerFragment, StringBuilder sb, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("device", "1");
        return hashMap;
    }
}
