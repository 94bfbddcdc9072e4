/*
 * Parses the key reply as JSON with Gson, stores the key in DialogHost's static state and then
 * asks the owner to load categories with that key.
 */
package app.poster.ui;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.brabelio.flyermaker.designer.graphic_builder.Key;

/**
 * Handles the key response in DialogHost.
 */
public final class KeyResponseListener implements Response.Listener<String> {
    public final DialogHost owner;

    @Override
    public void onResponse(String response) {
        try {
            String key = new Gson().fromJson(response, Key.class).getKey();
            DialogHost.setApiKey(key);
            this.owner.loadCategories(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public KeyResponseListener(DialogHost dialogHost) {
        this.owner = dialogHost;
    }
}
