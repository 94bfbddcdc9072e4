package app.ui.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Media scanner callback for a saved poster; it only logs where the scanned file was indexed.
 */
public final class ScanCompleteListener implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * It holds no state, so one shared instance serves every scan.
     */
    public static final ScanCompleteListener INSTANCE = new ScanCompleteListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // The uri is null when the file could not be scanned.
        Log.i("ExternalStorage", "Scanned " + path + ": -> uri=" + uri);
    }
}
