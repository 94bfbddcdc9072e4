/*
 * Writes debug messages to the Android log under the caller's tag, through one shared static
 * instance.
 */
package app.poster.main.core.utils;

import android.util.Log;

/**
 * Log of the billing screens.
 */
public final class ItemClickHandler {
    public static final ItemClickHandler instance = new ItemClickHandler();

    public void log(String tag, String message) {
        Log.d(tag, message);
    }
}
