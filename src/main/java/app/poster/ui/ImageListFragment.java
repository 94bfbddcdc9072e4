/*
 * Shows the images handed over in the fragment arguments as a three-column grid, each loaded from
 * the image server prefix plus its name. The list is kept in the images field. The
 * SaveClickListener of each cell, built with the adapter and the cell position, reads it back
 * through getImageList. The static helpers give that listener the activity and the download
 * folder. onCreateView points StickerFragment's shared callback at the hosting activity, which
 * must implement FragmentCallback.
 */
package app.poster.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brabelio.flyermaker.designer.R;
import com.brabelio.flyermaker.designer.graphic_builder.ImgBG;

import java.io.File;
import java.util.ArrayList;

import app.poster.common.AppSettings;
import app.poster.listener.FragmentCallback;

/**
 * A grid of the images passed to newInstance. A tap (after an interstitial when one is due and ads
 * are not removed) downloads the image and hands its file to the editor (SaveClickListener).
 */
public class ImageListFragment extends Fragment {
    public boolean adsRemoved;
    public ArrayList<ImgBG> images;

    public static ImageListFragment newInstance(ArrayList<ImgBG> images) {
        ImageListFragment fragment = new ImageListFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList("data", images);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_frag_root, container, false);
        view.findViewById(R.id.loading_view).setVisibility(View.GONE);
        // BitmapSaveListener reports the saved file through this callback.
        StickerFragment.callback = (FragmentCallback) getActivity();
        // Requires creation through newInstance. The list is stored so that click listeners can
        // look up the tapped image by its position.
        images = getArguments().getParcelableArrayList("data");
        RecyclerView recyclerView = view.findViewById(R.id.overlay_artwork);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(new ImageListHolder());
        return view;
    }

    public static Activity getHostActivity(ImageListFragment fragment) {
        return fragment.getActivity();
    }

    /** The folder the downloaded image is saved in: "cachefolder" on external storage, else the cache directory. */
    public static File createOutputFile(ImageListFragment fragment, Context context) {
        // Tries to create "cachefolder" at the root of external storage. If it is still not a
        // directory afterwards, the app's cache directory is returned instead, so the caller
        // always gets a folder.
        File folder = new File(Environment.getExternalStorageDirectory(), "cachefolder");
        if (!folder.isDirectory()) {
            folder.mkdirs();
        }
        return folder.isDirectory() ? folder : context.getCacheDir();
    }

    public static ArrayList<ImgBG> getImageList(ImageListFragment fragment) {
        return fragment.images;
    }

    public class ImageListHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Lets listeners made from this adapter reach the fragment.
         */
        public final ImageListFragment outer = ImageListFragment.this;

        @Override
        public int getItemCount() {
            return images.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picker_image, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Glide.with(outer).load(AppSettings.INSTANCE.getImageUrl() + images.get(position).getImageName()).into((ImageView) holder.itemView);
            // A new listener is created on each bind and captures the position this cell now
            // shows, so a recycled view acts on its current image.
            holder.itemView.setOnClickListener(new SaveClickListener(this, position));
        }
    }
}
