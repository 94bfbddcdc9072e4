/*
 * Parses a JSON response into ThumbBG, stores its data as the sticker images and asks the fragment
 * to set up its content.
 */
package app.poster.ui;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.brabelio.flyermaker.designer.graphic_builder.ThumbBG;

public final class ThumbBGResponseListener implements Response.Listener<String> {

    public ThumbBGResponseListener(StickerFragment stickerFragment) {
        this.owner = stickerFragment;
    }

    public final StickerFragment owner;

    @Override
    public void onResponse(String response) {
        // Malformed JSON, or a null result such as Gson gives for an empty body, is logged and the
        // fragment is not refreshed.
        try {
            StickerFragment.setStickerImages(new Gson().fromJson(response, ThumbBG.class).getData());
            owner.setupContent();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
