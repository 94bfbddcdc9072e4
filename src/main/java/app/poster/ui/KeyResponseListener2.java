package app.poster.ui;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.brabelio.flyermaker.designer.graphic_builder.Key;

/**
 * Stores the key from the response and then notifies the host; the order matters because the host
 * may read the stored key.
 */
public final class KeyResponseListener2<T> implements Response.Listener {

    @Override
    public void onResponse(Object p0) {
        String string = (String) p0;
        try {
            String str = new Gson().fromJson(string, Key.class).getKey();
            PosterFragment.Companion.setKey(str);
            host.onKeyLoaded(str);
        } catch (Exception exception) {
            // A bad body or a missing key is printed, and onKeyLoaded is then not called.
            exception.printStackTrace();
        }
    }

    public KeyResponseListener2(PosterFragment host) {
        this.host = host;
    }
    public final PosterFragment host;
}
