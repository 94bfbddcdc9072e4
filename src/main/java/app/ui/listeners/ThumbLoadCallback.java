package app.ui.listeners;

import com.brabelio.flyermaker.designer.graphic_builder.BGImage;
import com.brabelio.flyermaker.designer.graphic_builder.ThumbBG;
import com.brabelio.flyermaker.designer.viewcontroller.ChooseBGImg;

import java.util.ArrayList;

/**
 * Volley success callback for the background list response.
 */
public final class ThumbLoadCallback<T> implements d.a.c.t.b_2 {
    public final ChooseBGImg chooser;

    public ThumbLoadCallback(ChooseBGImg chooseBGImg) {
        this.chooser = chooseBGImg;
    }

    /** Parses the JSON response and hands the background list to the screen. */
    @Override
    public void a(Object response) {
        String str = (String) response;
        try {
            // A malformed response throws the parse exception, which is logged and ignored.
            ThumbBG bg = new d.j.d.o().a(str, ThumbBG.class);
            ChooseBGImg chooseBGImg = this.chooser;
            ArrayList<BGImage> backgrounds = bg.getBackgrounds();
            if (backgrounds != null) {
                chooseBGImg.setBackgrounds(backgrounds);
                ChooseBGImg.onBackgroundsLoaded(this.chooser);
                return;
            }
            // A missing list reaches the checker and then the throw after the try block.
            g.b.b.g_2.a();
        } catch (NullPointerException | d.j.d.B e) {
            e.printStackTrace();
            return;
        }
        throw null;
    }
}
