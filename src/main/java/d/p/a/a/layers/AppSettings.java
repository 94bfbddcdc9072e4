/*
 * Holds one shared instance that loads the cabin font from assets on the first getTypeface call
 * and returns that same Typeface on later calls.
 */
package d.p.a.a.layers;

import android.content.Context;
import android.graphics.Typeface;

/** The typeface of the layer panel's texts. */
public final class AppSettings {
    public static final AppSettings instance = new AppSettings();
    private Typeface typeface;

    private AppSettings() {
    }

    public Typeface getTypeface(Context context) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "font/cabin.ttf");
        }
        return typeface;
    }
}
