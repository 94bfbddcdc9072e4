/*
 * Binds the image rows of a picker list; LoadingRowAdapter inflates the rows and treats a null
 * entry as the loading row. Each bound row loads its picture with Glide from the image server root
 * plus the image name, and a tap reports that address.
 */
package app.poster.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brabelio.flyermaker.designer.R;
import com.brabelio.flyermaker.designer.graphic_builder.ImgBG;

import java.util.ArrayList;

import app.poster.callback.ImageSelectCallback;
import app.poster.common.AppSettings;

/**
 * Grid of server images; a null entry is the loading row at the end of the list. A tap hands the
 * image's address to the click listener.
 */
public class ArtworkAdapter extends LoadingRowAdapter<ImgBG> {
    public final Activity activity;
    public ImageSelectCallback<ArrayList<String>, String, Activity, String> clickListener;

    public ArtworkAdapter(Activity activity, ArrayList<ImgBG> items) {
        super(activity, items, R.layout.item_picker_image);
        this.activity = activity;
    }

    public void setItemClickListener(ImageSelectCallback<ArrayList<String>, String, Activity, String> clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Removes the trailing loading row only when it is there. After the removal items.size()
     * equals the old index: 5 entries with the loader at 4 leave size 4, so position 4 is
     * notified.
     */
    public void removeLoadingItem() {
        if (!items.isEmpty() && items.get(items.size() - 1) == null) {
            items.remove(items.size() - 1);
            notifyItemRemoved(items.size());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImgBG image = items.get(position);
        // The loading row has nothing to bind.
        if (image == null) {
            return;
        }
        final String url = AppSettings.INSTANCE.getImageUrl() + image.getImageName();
        Glide.with(activity).load(url).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at tap time, so one set after binding still applies.
                if (clickListener != null) {
                    clickListener.onImageSelected(new ArrayList<String>(), items, url, activity, "");
                }
            }
        });
    }
}
