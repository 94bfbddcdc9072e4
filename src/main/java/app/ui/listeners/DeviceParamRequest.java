/*
 * Volley string request that adds one form parameter, device with value 1; the method, URL and
 * both callbacks go straight to StringRequest.
 */
package app.ui.listeners;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.brabelio.flyermaker.designer.viewcontroller.ChooseBGImg;

import java.util.HashMap;
import java.util.Map;

public final class DeviceParamRequest extends StringRequest {

    public DeviceParamRequest(ChooseBGImg chooseBGImg, StringBuilder sb, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {
        // Volley encodes this map into the body of POST and PUT requests, and a fresh map is built
        // on every call.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("device", "1");
        return hashMap;
    }
}
