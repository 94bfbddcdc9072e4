/*
 * Binds the image rows of a picker list, tinting each picture with one colour and giving it the
 * height and padding passed at construction. Null entries are loading rows, which
 * LoadingRowAdapter handles. A tap reports the picture's address, built from the image server
 * root, along with the colour.
 */
package app.poster.adapter;

import android.app.Activity;
import android.graphics.Color;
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
 * Grid of server images shown in one colour; a null entry is the loading row. A tap hands the
 * image's address and the colour to the click listener.
 */
public class ImageAdapter extends LoadingRowAdapter<ImgBG> {
    public final Activity activity;
    public final int size;
    public final int padding;
    public final String color;
    public ImageSelectCallback<ArrayList<String>, String, Activity, String> clickListener;

    public ImageAdapter(Activity activity, ArrayList<ImgBG> items, int size, int padding, String color) {
        super(activity, items, R.layout.item_picker_image);
        this.activity = activity;
        this.size = size;
        this.padding = padding;
        this.color = color;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImgBG image = items.get(position);
        if (image == null) {
            return;
        }
        // The item layout's root must be an ImageView, or this cast fails.
        ImageView imageView = (ImageView) holder.itemView;
        // Height and padding are in pixels and are set on every bind, so a recycled row takes the
        // same values again.
        imageView.getLayoutParams().height = size;
        imageView.setPadding(padding, padding, padding, padding);
        // Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException for a
        // string it cannot parse.
        imageView.setColorFilter(Color.parseColor(color));
        final String url = AppSettings.INSTANCE.getImageUrl() + image.getImageName();
        Glide.with(activity).load(url).into(imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onImageSelected(new ArrayList<String>(), items, url, activity, color);
                }
            }
        });
    }
}
