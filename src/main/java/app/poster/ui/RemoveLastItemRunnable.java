/*
 * Finishes a page load for ColorImageFragment's image list. It drops the last adapter item, asks
 * the fragment's Provider for more, redraws the list and clears the scroll listener's loading
 * flag. The steps match AdapterRefreshRunnable, except that the trailing item is removed straight
 * from the adapter's items list. A missing adapter, provider or scroll listener throws a
 * NullPointerException.
 */
package app.poster.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.brabelio.flyermaker.designer.graphic_builder.ImgBG;
import com.brabelio.flyermaker.designer.graphic_builder.Provider;

import java.util.ArrayList;

import app.poster.adapter.ImageAdapter;
import app.poster.listener.EndlessScrollListener;
import kotlin.jvm.internal.Intrinsics;

public final class RemoveLastItemRunnable implements Runnable {
    public final ColorImageFragment host;

    public RemoveLastItemRunnable(ColorImageFragment colorImageFragment) {
        this.host = colorImageFragment;
    }

    @Override
    public final void run() {
        ImageAdapter adapter = this.host.getAdapter();
        if (adapter != null) {
            ArrayList<ImgBG> list = adapter.items;
            // Whatever item is last gets removed. On an empty list, size() - 1 is -1 and remove
            // throws an IndexOutOfBoundsException.
            list.remove(list.size() - 1);
            // After the removal, the new size equals the removed item's old index: 10 items become
            // 9, and position 9 is reported removed.
            adapter.notifyItemRemoved(adapter.items.size());
            RecyclerView.Adapter adapter2 = this.host.getAdapter();
            if (adapter2 != null) {
                Provider provider = this.host.getProvider();
                if (provider != null) {
                    // The next page is added to the list the adapter shows.
                    if (provider.loadMore() == null) {
                        Intrinsics.throwNpe("list");
                        throw null;
                    }
                    // Two full redraws follow, one through the adapter read before loadMore and
                    // one through a fresh read from the fragment.
                    adapter2.notifyDataSetChanged();
                    adapter2 = this.host.getAdapter();
                    if (adapter2 != null) {
                        adapter2.notifyDataSetChanged();
                        EndlessScrollListener scrollListener = this.host.getScrollListener();
                        if (scrollListener != null) {
                            // The flag is cleared only after the redraws, so it stays set while
                            // the new page is being added.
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
