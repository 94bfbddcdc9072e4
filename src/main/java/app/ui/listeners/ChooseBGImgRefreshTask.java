/*
 * Runnable that completes one step of endless scrolling on the background chooser. It drops the
 * list's trailing entry, asks the chooser's provider for more data, refreshes the adapter, and
 * clears the scroll listener's loading flag so a later scroll can start the next load.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.brabelio.flyermaker.designer.graphic_builder.Provider;
import com.brabelio.flyermaker.designer.viewcontroller.ChooseBGImg;

import java.util.ArrayList;

import app.ui.adapters.BackgroundAdapter;
import app.poster.listener.EndlessScrollListener;

public final class ChooseBGImgRefreshTask implements Runnable {
    public final ChooseBGImg chooser;

    public ChooseBGImgRefreshTask(ChooseBGImg chooseBGImg) {
        this.chooser = chooseBGImg;
    }

    @Override
    public final void run() {
        BackgroundAdapter adapter = ChooseBGImg.getAdapter(this.chooser);
        if (adapter != null) {
            // Drop the last entry of the list and notify its removal
            ArrayList<Object> arrayList = adapter.items;
            // On an empty list, size() - 1 is -1 and remove throws IndexOutOfBoundsException. The
            // notify call uses the new size, which is the removed entry's old position: for
            // example, 10 items become 9 and position 9 is reported removed.
            arrayList.remove(arrayList.size() - 1);
            adapter.notifyItemRemoved(adapter.items.size());
        }
        Provider provider = this.chooser.getProvider();
        // The next page is added to the list; the refresh inside this block runs only when the
        // provider has data.
        if (!(provider == null || provider.loadMore() == null)) {
            RecyclerView.Adapter currentAdapter = ChooseBGImg.getAdapter(this.chooser);
            if (currentAdapter != null) {
                currentAdapter.notifyDataSetChanged();
            }
        }
        RecyclerView.Adapter refreshedAdapter = ChooseBGImg.getAdapter(this.chooser);
        if (refreshedAdapter != null) {
            refreshedAdapter.notifyDataSetChanged();
        }
        EndlessScrollListener scrollListener = ChooseBGImg.getScrollListener(this.chooser);
        if (scrollListener != null) {
            // The flag is cleared last, so the listener can request another page only after the
            // list has been updated.
            scrollListener.loading = false;
        }
    }
}
