/*
 * Sends a Volley string request whose only form parameter is a fixed device value, passing the
 * method and URL straight to StringRequest and handing the reply or failure to the supplied
 * listeners.
 */
package app.poster.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Request that posts the device parameter.
 */
public final class DeviceParamsRequest extends StringRequest {

    public DeviceParamsRequest(DialogHost dialogHost, StringBuilder stringBuilder, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {
        // A new map is built on every call, so Volley always gets device=1 and nothing else.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("device", "1");
        return hashMap;
    }
}
