package app.poster.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brabelio.flyermaker.designer.R;

import java.util.ArrayList;

/**
 * A picker list whose null entry is the loading row at the end of the list (view type 1); every
 * other entry is shown in the item layout (view type 0).
 */
public abstract class LoadingRowAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<T> items;
    private final Activity host;
    private final int itemLayout;

    public LoadingRowAdapter(Activity activity, ArrayList<T> items, int itemLayout) {
        this.host = activity;
        this.items = items;
        this.itemLayout = itemLayout;
    }

    /**
     * Adds one null at the end. ArtworkAdapter.removeLoadingItem looks only at the last entry, so
     * add it once per page and nothing after it.
     */
    public void addLoadingItem() {
        items.add(null);
        notifyItemInserted(items.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Null is the only marker of the loading row.
        return items.get(position) == null ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 1 ? R.layout.item_picker_loading : itemLayout;
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(LayoutInflater.from(host).inflate(layout, parent, false)) {
        };
    }
}
