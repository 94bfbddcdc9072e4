/*
 * Creates a fragment that carries a list of background images in its arguments and shows them
 * three per row through ArtworkAdapter. Before any tap can happen, onCreateView records the
 * hosting activity as StickerFragment's shared callback. Taps go to PosterCacheDownloader, which
 * is given this fragment.
 */
package app.poster.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brabelio.flyermaker.designer.R;
import com.brabelio.flyermaker.designer.graphic_builder.ImgBG;

import java.util.ArrayList;

import app.poster.adapter.ArtworkAdapter;
import app.poster.listener.FragmentCallback;

/**
 * A grid of the background images passed to newInstance. A tap downloads the image into the cache
 * folder and hands its file to the editor (PosterCacheDownloader).
 */
public class ImageBackgroundFragment extends Fragment {

    public static ImageBackgroundFragment newInstance(ArrayList<ImgBG> images) {
        ImageBackgroundFragment fragment = new ImageBackgroundFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList("data", images);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_frag_root, container, false);
        view.findViewById(R.id.loading_view).setVisibility(View.GONE);
        // PosterCacheDownloader and BitmapSaveListener report through this callback.
        StickerFragment.callback = (FragmentCallback) getActivity();
        // Requires the fragment to have been created with newInstance, because only then do the
        // arguments carry the list.
        ArrayList<ImgBG> images = getArguments().getParcelableArrayList("data");
        RecyclerView recyclerView = view.findViewById(R.id.overlay_artwork);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        ArtworkAdapter adapter = new ArtworkAdapter(getActivity(), images);
        adapter.setItemClickListener(new PosterCacheDownloader(this));
        recyclerView.setAdapter(adapter);
        return view;
    }
}
