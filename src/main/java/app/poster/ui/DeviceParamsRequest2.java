/*
 * Volley string request that sends a single form parameter, device set to "1", with the method,
 * URL and listeners it passes straight to StringRequest.
 */
package app.poster.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class DeviceParamsRequest2 extends StringRequest {


    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("device", "1");
        return params;
    }



    public DeviceParamsRequest2(PosterFragment host, StringBuilder builder, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
