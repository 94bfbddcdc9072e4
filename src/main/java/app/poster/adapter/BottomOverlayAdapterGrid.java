package app.poster.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brabelio.flyermaker.designer.R;
import com.brabelio.flyermaker.designer.graphic_builder.ImgBG;
import com.brabelio.flyermaker.designer.graphic_builder.SnapInfo;

import java.util.ArrayList;

import app.poster.callback.ImageSelectCallback;

/**
 * The snap list of the sticker picker: one row per SnapInfo, a title over a horizontal strip of its
 * images; a null entry is the loading row. A tap on an image hands its address to the click
 * listener, a tap on the title hands over the row's whole list with an empty address.
 */
public class BottomOverlayAdapterGrid extends LoadingRowAdapter<Object> {
    public final FragmentActivity activity;
    public final RecyclerView recyclerView;
    public final int mode;
    public ImageSelectCallback<ArrayList<String>, String, Activity, String> clickListener;

    public BottomOverlayAdapterGrid(FragmentActivity activity, ArrayList<Object> items, RecyclerView recyclerView, int mode) {
        super(activity, items, R.layout.item_picker_row);
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.mode = mode;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every non-null entry must be a SnapInfo, or this cast throws. Casting the null loading
        // entry is allowed and returns null.
        final SnapInfo snap = (SnapInfo) items.get(position);
        if (snap == null) {
            return;
        }
        final ArrayList<ImgBG> images = snap.getImages();
        TextView title = holder.itemView.findViewById(R.id.picker_row_title);
        title.setText(snap.getTitle());
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // A title tap passes the row's whole image list with an empty URL, and the
                    // title as the extra value.
                    clickListener.onImageSelected(new ArrayList<String>(), images, "", activity, snap.getTitle());
                }
            }
        });
        // Each bind gives the strip a new layout manager and adapter. It takes clickListener as it
        // stands now, so a later change reaches a row only when that row is bound again.
        RecyclerView row = holder.itemView.findViewById(R.id.picker_row_list);
        row.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        ArtworkAdapter rowAdapter = new ArtworkAdapter(activity, images);
        rowAdapter.setItemClickListener(clickListener);
        row.setAdapter(rowAdapter);
    }
}
