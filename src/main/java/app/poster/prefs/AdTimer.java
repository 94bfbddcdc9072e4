/*
 * Wraps the private "poster_prefs" preferences file. Instances read and write int and boolean
 * values by key. The static pair stores and reads the time the last interstitial was shown, and
 * needs only a Context.
 */
package app.poster.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's preferences, including the time the last interstitial ad was shown. */
public class AdTimer {
    private static final String PREFS_NAME = "poster_prefs";
    private static final String LAST_AD_TIME = "last_ad_time";
    private final SharedPreferences prefs;

    public AdTimer(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void putInt(String key, int value) {
        // apply() writes to disk in the background and reports no failure, but a following getInt
        // on the same file already returns the new value.
        prefs.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public static long getLastAdTime(Context context) {
        // Returns 0 when no ad time has been stored yet.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getLong(LAST_AD_TIME, 0L);
    }

    public static void setLastAdTime(Context context, long time) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putLong(LAST_AD_TIME, time).apply();
    }
}
