/*
 * Finishes a deferred page load for the template grid. It removes the adapter's loading item, asks
 * the fragment's Provider for more, redraws the grid and clears the scroll listener's loading
 * flag. DelayedRefreshListener adds that loading item and posts this runnable three seconds later,
 * so the two work as a pair. A missing adapter, provider or scroll listener ends the run with a
 * NullPointerException.
 */
package app.poster.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.brabelio.flyermaker.designer.graphic_builder.Provider;

import app.poster.adapter.ArtworkAdapter;
import app.poster.listener.EndlessScrollListener;
import kotlin.jvm.internal.Intrinsics;

public final class AdapterRefreshRunnable implements Runnable {
    public final TemplateGridFragment host;

    public AdapterRefreshRunnable(TemplateGridFragment templateGridFragment) {
        this.host = templateGridFragment;
    }

    @Override
    public final void run() {
        ArtworkAdapter adapter = TemplateGridFragment.getAdapter(this.host);
        if (adapter != null) {
            // The loading item goes first, before the redraw, so it is not left among the items
            // once the new page is in.
            adapter.removeLoadingItem();
            RecyclerView.Adapter adapter2 = TemplateGridFragment.getAdapter(this.host);
            if (adapter2 != null) {
                Provider provider = TemplateGridFragment.getProvider(this.host);
                if (provider != null) {
                    // The next page is added to the list the adapter shows.
                    if (provider.loadMore() == null) {
                        // A null result from loadMore throws here, before any redraw is sent.
                        Intrinsics.throwNpe("list");
                        throw null;
                    }
                    // The grid is redrawn twice: once through the adapter read before loadMore,
                    // and once through a fresh read from the fragment.
                    adapter2.notifyDataSetChanged();
                    adapter2 = TemplateGridFragment.getAdapter(this.host);
                    if (adapter2 != null) {
                        adapter2.notifyDataSetChanged();
                        EndlessScrollListener scrollListener = TemplateGridFragment.getScrollListener(this.host);
                        if (scrollListener != null) {
                            // The flag is cleared only after both redraws, so it stays set while
                            // the page is being added.
                            scrollListener.loading = false;
                            return;
                        }
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
