/*
 * Volley success listener for the background chooser. The response text is read with Gson as a
 * ThumbBG, its data list is stored on the chooser, and only then is the chooser told the
 * backgrounds are ready. Parse failures are printed and end the call without changing the chooser.
 */
package app.ui.listeners;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.brabelio.flyermaker.designer.graphic_builder.BGImage;
import com.brabelio.flyermaker.designer.graphic_builder.ThumbBG;
import com.brabelio.flyermaker.designer.viewcontroller.ChooseBGImg;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class ThumbLoadCallback implements Response.Listener<String> {
    public final ChooseBGImg chooser;

    public ThumbLoadCallback(ChooseBGImg chooseBGImg) {
        this.chooser = chooseBGImg;
    }

    /** Parses the JSON response and hands the background list to the screen. */
    @Override
    public void onResponse(String response) {
        try {
            // Gson returns null for empty input, so bg.getData() then throws NullPointerException;
            // malformed JSON raises JsonSyntaxException, and the catch prints both.
            ThumbBG bg = new Gson().fromJson(response, ThumbBG.class);
            ArrayList<BGImage> backgrounds = bg.getData();
            if (backgrounds != null) {
                // The list is stored before onBackgroundsLoaded, so that handler sees the new
                // backgrounds.
                this.chooser.setBackgrounds(backgrounds);
                ChooseBGImg.onBackgroundsLoaded(this.chooser);
                return;
            }
            // A missing list throws here, and the catch below logs it.
            Intrinsics.throwNpe();
        } catch (NullPointerException | JsonSyntaxException e) {
            e.printStackTrace();
            return;
        }
        throw null;
    }
}
