package app.ui.adapters;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brabelio.flyermaker.designer.R;
import com.brabelio.flyermaker.designer.graphic_builder.BGImage;

import java.util.ArrayList;

import app.poster.adapter.ArtworkAdapter;
import app.poster.adapter.LoadingRowAdapter;
import app.poster.callback.ImageSelectCallback;

/**
 * The background chooser's list: one row per background category, its title over a horizontal strip
 * of its images; a null entry is the loading row. A tap on an image goes to the click listener.
 */
public class BackgroundAdapter extends LoadingRowAdapter<Object> {
    public final Activity activity;
    public final ImageSelectCallback<ArrayList<String>, String, Activity, String> clickListener;

    public BackgroundAdapter(Activity activity, ArrayList<Object> items, ImageSelectCallback<ArrayList<String>, String, Activity, String> clickListener) {
        super(activity, items, R.layout.item_picker_row);
        this.activity = activity;
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast comes before the null check: a null entry casts fine and is the loading row,
        // which needs no binding. Any non-null item must be a BGImage or this throws
        // ClassCastException.
        BGImage background = (BGImage) items.get(position);
        if (background == null) {
            return;
        }
        TextView title = holder.itemView.findViewById(R.id.picker_row_title);
        title.setText(background.getTitle());
        RecyclerView row = holder.itemView.findViewById(R.id.picker_row_list);
        // Each bind sets a new layout manager and adapter, so a recycled row shows this category's
        // images, not the previous category's.
        row.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        ArtworkAdapter rowAdapter = new ArtworkAdapter(activity, background.getImages());
        // Every category's strip reports to the same listener.
        rowAdapter.setItemClickListener(clickListener);
        row.setAdapter(rowAdapter);
    }
}
