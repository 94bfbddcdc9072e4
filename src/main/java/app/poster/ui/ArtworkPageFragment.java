/*
 * Shows one sticker category as a three-column image grid. onCreateView reads the category index
 * from the "position" argument and takes that category's images from StickerFragment's shared
 * sticker data. It keeps that list in images and binds it through ImageAdapter. Each cell loads
 * its picture from the image server prefix plus the image name. A tap goes to
 * ImageDownloadClickListener, which reaches back to this fragment, its list and getCacheFolder
 * through the adapter's outer field and getImageList.
 */
package app.poster.ui;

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

/**
 * One tab of the sticker picker: a grid of the images of the sticker category at `position`. A tap
 * downloads the image and hands its file to the editor (ImageDownloadClickListener).
 */
public class ArtworkPageFragment extends Fragment {
    public int position;
    public boolean isPremium;
    public ArrayList<ImgBG> images;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_frag_root, container, false);
        view.findViewById(R.id.loading_view).setVisibility(View.GONE);
        // Without arguments, position keeps its current value, which is 0 on a new fragment, so
        // the first category is shown.
        if (getArguments() != null) {
            position = getArguments().getInt("position");
        }
        // The list is read once here from the static sticker data and not fetched again, so the
        // categories must be loaded before this page is created.
        images = StickerFragment.getStickerImages().get(position).getImages();
        RecyclerView recyclerView = view.findViewById(R.id.overlay_artwork);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(new ImageAdapter());
        return view;
    }

    /** The "cachefolder" on external storage, or the app's cache directory when that is missing. */
    public File getCacheFolder(Context context) {
        File folder = new File(Environment.getExternalStorageDirectory(), "cachefolder");
        if (!folder.isDirectory()) {
            folder.mkdirs();
        }
        // If mkdirs could not create the folder, the app's private cache directory is used
        // instead, so a folder is returned in both cases.
        return folder.isDirectory() ? folder : context.getCacheDir();
    }

    public static ArrayList<ImgBG> getImageList(ArtworkPageFragment fragment) {
        return fragment.images;
    }

    public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Lets listeners built from this adapter reach the fragment, its image list and its cache
         * folder.
         */
        public final ArtworkPageFragment outer = ArtworkPageFragment.this;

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
            // Each bind sets a new listener that captures this cell's current position, so a
            // recycled view acts on the image it now shows.
            Glide.with(outer).load(AppSettings.INSTANCE.getImageUrl() + images.get(position).getImageName()).into((ImageView) holder.itemView);
            holder.itemView.setOnClickListener(new ImageDownloadClickListener(this, position));
        }
    }
}
