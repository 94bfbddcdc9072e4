/*
 * Renders each Integer as a square swatch: a drawable resource id when areDrawables is set,
 * otherwise a colour painted as the background. The flag applies to the whole list. Views are
 * built in code, not inflated, and a tap reports the view and its current adapter position to the
 * listener.
 */
package app.ui.callbacks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** A row of swatches, colours or drawables, that reports the tapped position. */
public class ItemClickHost extends RecyclerView.Adapter<ItemClickHost.SwatchHolder> {
    public final ArrayList<Integer> items;
    public final boolean areDrawables;
    public final ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public ItemClickHost(ArrayList<Integer> items, boolean areDrawables, ItemClickListener listener) {
        this.items = items;
        this.areDrawables = areDrawables;
        this.listener = listener;
    }

    @Override
    public SwatchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 40dp is converted to pixels and rounded, so a density of 2.0 gives an 80-pixel square.
        int size = Math.round(40 * parent.getResources().getDisplayMetrics().density);
        ImageView view = new ImageView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new SwatchHolder(view);
    }

    @Override
    public void onBindViewHolder(SwatchHolder holder, int position) {
        if (areDrawables) {
            holder.swatch.setImageResource(items.get(position));
        } else {
            // In colour mode any image is cleared so that only the background colour shows.
            holder.swatch.setImageDrawable(null);
            holder.swatch.setBackgroundColor(items.get(position));
        }
        // The position is taken at tap time, not at bind time, so it stays correct after the list
        // shifts.
        holder.swatch.setOnClickListener(view -> listener.onItemClick(view, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class SwatchHolder extends RecyclerView.ViewHolder {
        public final ImageView swatch;

        public SwatchHolder(View view) {
            super(view);
            swatch = (ImageView) view;
        }
    }
}
