package app.poster.ui;

import android.os.Handler;

import app.poster.listener.RefreshListener;

/**
 * Load-more of the artwork grid: shows the loading row, and 3 s later ArtworkRefreshTask swaps it
 * for the next page.
 */
public final class ArtworkScrollListenerGrid implements RefreshListener {
    public final ShareFragment host;

    public ArtworkScrollListenerGrid(ShareFragment shareFragment) {
        this.host = shareFragment;
    }

    @Override
    public void onRefresh() {
        // The loading row goes in first so it shows during the 3000 ms wait.
        host.adapter.addLoadingItem();
        // Handler() takes the calling thread's looper, so this must run on a looper thread,
        // normally the UI thread.
        new Handler().postDelayed(new ArtworkRefreshTask(host), 3000L);
    }
}
