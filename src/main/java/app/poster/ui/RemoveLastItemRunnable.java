package app.poster.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.brabelio.flyermaker.designer.graphic_builder.ImgBG;
import com.brabelio.flyermaker.designer.graphic_builder.Provider;

import java.util.ArrayList;

import app.poster.adapter.ImageAdapter;
import app.poster.listener.EndlessScrollListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Ends a load-more cycle for ColorImageFragment: removes the trailing loading item, refreshes the
 * grid and clears the loading flag.
 */
public final class RemoveLastItemRunnable implements Runnable {
    public final ColorImageFragment host;

    public RemoveLastItemRunnable(ColorImageFragment colorImageFragment) {
        this.host = colorImageFragment;
    }

    @Override
    public final void run() {
        ImageAdapter adapter = ColorImageFragment.getAdapter(this.host);
        if (adapter != null) {
            ArrayList<ImgBG> list = adapter.imageList;
            // Assumes the last entry is the loading placeholder; an empty list throws
            // IndexOutOfBoundsException.
            list.remove(list.size() - 1);
            // Given the new size, which equals the removed item's old index: with 10 items, index
            // 9 is removed and f gets 9.
            adapter.f(adapter.imageList.size());
            RecyclerView.Adapter adapter2 = ColorImageFragment.getAdapter(this.host);
            if (adapter2 != null) {
                Provider provider = ColorImageFragment.getProvider(this.host);
                if (provider != null) {
                    // The color list is only checked for null here and is not read.
                    if (provider.getColorImageList() == null) {
                        Intrinsics.a("list");
                        throw null;
                    }
                    adapter2.a.b();
                    adapter2 = ColorImageFragment.getAdapter(this.host);
                    if (adapter2 != null) {
                        adapter2.a.b();
                        EndlessScrollListener scrollListener = ColorImageFragment.getScrollListener(this.host);
                        if (scrollListener != null) {
                            // Clearing loading allows the scroll listener to ask for the next
                            // page.
                            scrollListener.loading = false;
                            return;
                        }
                        Intrinsics.a();
                        throw null;
                    }
                    Intrinsics.a();
                    throw null;
                }
                Intrinsics.a();
                throw null;
            }
            Intrinsics.a();
            throw null;
        }
        Intrinsics.a();
        throw null;
    }
}
