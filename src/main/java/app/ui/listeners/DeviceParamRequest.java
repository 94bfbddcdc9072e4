package app.ui.listeners;

import com.brabelio.flyermaker.designer.viewcontroller.ChooseBGImg;

import java.util.HashMap;
import java.util.Map;

/**
 * Request that always sends the single parameter device=1; the chooser and builder arguments are
 * not used.
 */
public final class DeviceParamRequest extends d.a.c.a.k_2 {

    public DeviceParamRequest(ChooseBGImg chooseBGImg, StringBuilder sb, int i, String str, d.a.c.t.b_2 listener, d.a.c.t.a_2 errorListener) {
        super(i, str, listener, errorListener);
    }

    @Override
    public Map<String, String> f() {
        HashMap<String, String> hashMap = new HashMap<>();
        // A new map is built on every call.
        hashMap.put("device", "1");
        return hashMap;
    }
}
