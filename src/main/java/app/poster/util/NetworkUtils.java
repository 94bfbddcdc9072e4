/*
 * Reports whether the active network is connected, asking the application-wide
 * ConnectivityManager. A missing manager or no active network counts as offline; the singleton
 * holds no state.
 */
package app.poster.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brabelio.flyermaker.designer.Application;

/** Tells whether the device is online, using the application's context. */
public final class NetworkUtils {
    private static final NetworkUtils instance = new NetworkUtils();

    private NetworkUtils() {
    }

    public static NetworkUtils getInstance() {
        return instance;
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) Application.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
