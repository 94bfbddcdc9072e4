/*
 * Shows each name in a plain centred TextView built in code and highlights at most the row whose
 * position equals selected; the initial -1 matches no row. A tap only reports the list, index and
 * name to the callback, so the highlight moves only when select is called.
 */
package app.ui.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.callbacks.ItemCallback;

import java.util.ArrayList;

/** A list of named options: a tap is handed to the callback, and the selected row is highlighted. */
public class OptionSelector extends RecyclerView.Adapter<OptionSelector.OptionHolder> {
    public final Activity activity;
    public final ArrayList<String> names;
    public final ItemCallback callback;
    public int selected = -1;

    public OptionSelector(Activity activity, ArrayList<String> names, ItemCallback callback) {
        this.activity = activity;
        this.names = names;
        this.callback = callback;
    }

    /** Highlights the row at this index instead of the one before. */
    public void select(int index) {
        selected = index;
        // Every row is rebound, which clears the old highlight and draws the new one.
        notifyDataSetChanged();
    }

    @Override
    public OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(activity);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 24, 24, 24);
        return new OptionHolder(view);
    }

    @Override
    public void onBindViewHolder(OptionHolder holder, int position) {
        holder.name.setText(names.get(position));
        // The background is always reset, since a recycled view may still carry an earlier
        // highlight.
        holder.name.setBackgroundColor(position == selected ? Color.LTGRAY : Color.TRANSPARENT);
        holder.name.setOnClickListener(view -> {
            // The position is read at tap time, so it matches the row's current place rather than
            // its place at bind time.
            int index = holder.getAdapterPosition();
            callback.onItemSelected(names, index, names.get(index), activity);
        });
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    public static class OptionHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public OptionHolder(View view) {
            super(view);
            name = (TextView) view;
        }
    }
}
