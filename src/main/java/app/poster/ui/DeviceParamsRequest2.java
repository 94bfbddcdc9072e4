package app.poster.ui;

import java.util.HashMap;
import java.util.Map;

/**
 * Request whose form body holds only the device flag.
 */
public final class DeviceParamsRequest2 extends d.a.c.a.k_2 {


    @Override
    public Map<String, String> f() {
        HashMap<String, String> params = new HashMap<>();
        params.put("device", "1");
        return params;
    }



    /**
     * The host and builder arguments are not kept.
     */
    public DeviceParamsRequest2(PosterFragment host, StringBuilder builder, int method, String url, d.a.c.t.b_2 listener, d.a.c.t.a_2 errorListener) {
        super(method, url, listener, errorListener);
    }
}
