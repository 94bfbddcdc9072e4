/*
 * Starts a deferred load for the template grid. On refresh it appends a loading item to the
 * adapter and posts an AdapterRefreshRunnable, which later removes that item and loads the next
 * page.
 */
package app.poster.ui;

import android.os.Handler;

import app.poster.adapter.ArtworkAdapter;
import app.poster.listener.RefreshListener;
import kotlin.jvm.internal.Intrinsics;

public final class DelayedRefreshListener implements RefreshListener {
    public final TemplateGridFragment host;

    public DelayedRefreshListener(TemplateGridFragment templateGridFragment) {
        this.host = templateGridFragment;
    }

    @Override
    public void onRefresh() {
        ArtworkAdapter adapter = this.host.adapter;
        // new Handler() binds to the calling thread's Looper, so onRefresh must run on a Looper
        // thread, and the runnable later runs on that same thread.
        if (adapter != null) {
            adapter.addLoadingItem();
            // Refresh the list after three seconds
            new Handler().postDelayed(new AdapterRefreshRunnable(this.host), 3000L);
            return;
        }
        // A null adapter throws before anything is queued.
        Intrinsics.throwNpe();
        throw null;
    }
}
