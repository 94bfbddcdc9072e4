/*
 * Removes the placeholder at the end of the sticker adapter's list, refreshes the adapter and
 * resets the scroll listener's loading flag to false.
 */
package app.poster.ui;

import app.poster.adapter.BottomOverlayAdapterGrid;
import app.poster.listener.EndlessScrollListener;

import java.util.ArrayList;

public final class LoadingItemRemover implements Runnable {

    public LoadingItemRemover(StickerFragment stickerFragment) {
        this.owner = stickerFragment;
    }

    public final StickerFragment owner;

    @Override
    public final void run() {
        // Drop the trailing loading item and refresh the list.
        BottomOverlayAdapterGrid stickerAdapter = owner.adapter;
        ArrayList<Object> arrayList = stickerAdapter.items;
        // Throws IndexOutOfBoundsException on an empty list, so the list must hold at least one
        // item here.
        arrayList.remove(arrayList.size() - 1);
        // After the removal, the size equals the removed item's former index.
        stickerAdapter.notifyItemRemoved(stickerAdapter.items.size());
        stickerAdapter.notifyDataSetChanged();
        EndlessScrollListener endlessRecyclerViewScrollListener = owner.scrollListener;
        endlessRecyclerViewScrollListener.loading = false;
    }
}
