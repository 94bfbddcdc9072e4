/*
 * Parses the response into a Key with Gson, stores the key in PosterFragment's companion, then
 * calls the host's onKeyLoaded; a parse failure is only printed and skips both.
 */
package app.poster.ui;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.brabelio.flyermaker.designer.graphic_builder.Key;

public final class KeyResponseListener2 implements Response.Listener<String> {

    @Override
    public void onResponse(String response) {
        try {
            String key = new Gson().fromJson(response, Key.class).getKey();
            PosterFragment.Companion.setKey(key);
            host.onKeyLoaded(key);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public KeyResponseListener2(PosterFragment host) {
        this.host = host;
    }
    public final PosterFragment host;
}
