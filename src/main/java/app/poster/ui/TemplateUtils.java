package app.poster.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brabelio.flyermaker.designer.R;

import app.poster.model.ThumbInfo2;

import kotlin.io.FilesKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Scanner;

/**
 * Home page 3, "my designs": the user's saved designs, each with a menu to edit, share or delete
 * it. It also keeps the designs: DCIM/.PosterDesigns/ holds, per design, the editor's own record
 * design_&lt;time&gt;.json and its thumbnail thumb_&lt;time&gt;.png, next to copies of the designs'
 * pictures (keepImage); a design's position is that of its thumbnail in name order.
 */
public class TemplateUtils extends Fragment {
    /**
     * Thumbnails in name order, as getDesigns returns them, and a row's index here is the design's
     * position. It starts empty so the count is 0 before the first load.
     */
    public File[] designs = new File[0];
    public DesignAdapter adapter;
    public TextView emptyView;
    public Uri thumbUri;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_designs, container, false);
        emptyView = view.findViewById(R.id.txtNoMyDesigns);
        RecyclerView designList = view.findViewById(R.id.rvMyDesigns);
        // Two thumbnails per grid row.
        designList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new DesignAdapter(this);
        designList.setAdapter(adapter);
        return view;
    }

    // The editor may have saved a design meanwhile.
    @Override
    public void onResume() {
        super.onResume();
        loadDesigns();
    }

    /**
     * Rereads the folder so files added or removed on disk show up. The empty text shows only when
     * no thumbnail is found.
     */
    public void loadDesigns() {
        designs = getDesigns();
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(designs.length == 0 ? View.VISIBLE : View.GONE);
    }

    public static File getDesignFolder() {
        // A leading-dot folder under the public DCIM directory. Every caller builds the same path,
        // so saving, listing and loading agree.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".PosterDesigns");
    }

    /** The designs' thumbnails, in position order. */
    public static File[] getDesigns() {
        // Only thumbnails are listed: a design counts when its thumb_ file exists. design_ records
        // and kept picture copies are skipped.
        File[] thumbs = getDesignFolder().listFiles((dir, name) -> name.startsWith("thumb_"));
        // listFiles returns null when the folder doesn't exist yet or can't be read, and that
        // counts as no designs.
        if (thumbs == null) {
            return new File[0];
        }
        // File order compares path names, so stamps of equal length sort oldest first:
        // thumb_1000.png comes before thumb_2000.png.
        Arrays.sort(thumbs);
        return thumbs;
    }

    public static File getDesignFile(File thumb) {
        // Example: thumb_1234.png maps to design_1234.json in the same folder.
        return new File(thumb.getParentFile(), thumb.getName().replace("thumb_", "design_").replace(".png", ".json"));
    }

    /** Saves a design: the editor's record of it and its thumbnail. */
    public static void saveDesign(String design, Bitmap thumbnail) throws IOException {
        File folder = getDesignFolder();
        folder.mkdirs();
        // One millisecond stamp names both files, and that shared stamp is what pairs them. A
        // second save in the same millisecond writes over the first pair.
        long time = System.currentTimeMillis();
        // The record is written first. If it fails, the exception comes before any thumbnail
        // exists, so the design never gets listed.
        try (FileOutputStream out = new FileOutputStream(new File(folder, "design_" + time + ".json"))) {
            out.write(design.getBytes("UTF-8"));
        }
        try (FileOutputStream out = new FileOutputStream(new File(folder, "thumb_" + time + ".png"))) {
            // PNG is lossless, so the quality value 100 has no effect.
            thumbnail.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * A design's picture kept in a file (a template's, which the next download replaces, or a picked
     * one) is copied into the design folder; the record keeps the copy's path.
     */
    public static String keepImage(String path) throws IOException {
        // A null path, or one that isn't an existing file, is returned unchanged.
        if (path == null || !new File(path).isFile()) {
            return path;
        }
        // The nanoTime prefix keeps copies of same-named pictures apart, e.g.
        // 5123456789_photo.jpg. copyTo with overwrite false throws if the name is taken anyway.
        File copy = new File(getDesignFolder(), System.nanoTime() + "_" + new File(path).getName());
        return FilesKt.copyTo(new File(path), copy, false, 8192).getPath();
    }

    /** The editor's record of the design at this position. */
    public static String loadDesign(int position) throws IOException {
        // position indexes a fresh listing, not the designs array. A position out of range throws
        // ArrayIndexOutOfBoundsException, and a missing record throws FileNotFoundException.
        try (Scanner scanner = new Scanner(getDesignFile(getDesigns()[position]), "UTF-8")) {
            // \A matches only at the start of input, so the single token is the whole file. An
            // empty file has no token.
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        }
    }

    public static void deleteTemplate(TemplateUtils utils, int position) {
        // Uses the array from the last load, so position must be a row now shown. The record goes
        // before the thumbnail.
        File thumb = utils.designs[position];
        getDesignFile(thumb).delete();
        thumb.delete();
        // Reloads so the list and the positions match the disk again.
        utils.loadDesigns();
    }

    public static ThumbInfo2 findThumbInfo(TemplateUtils utils, String path) {
        // Matches the exact path string of a listed thumbnail and returns null when none matches.
        for (File thumb : utils.designs) {
            if (thumb.getPath().equals(path)) {
                return new ThumbInfo2(thumb.getPath());
            }
        }
        return null;
    }

    /** Writes the bitmap to be shared into the cache and gives its shareable Uri. */
    public static Uri saveBitmap(TemplateUtils utils, FragmentActivity activity, Bitmap bitmap) {
        // One fixed cache name, so each share overwrites the previous image.
        File file = new File(activity.getCacheDir(), "design_share.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The authority must match a FileProvider declared as <package>.provider whose paths cover
        // the cache dir, or getUriForFile throws IllegalArgumentException. The Uri is returned
        // even when the write above failed.
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
    }

    /** Shares the saved thumbnail. */
    public void setThumbUri(Uri thumbUri) {
        this.thumbUri = thumbUri;
        // The read grant lets the chosen app open the content Uri.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, thumbUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.my_designs_share)));
    }

    /** A design as the menu knows it: its thumbnail. */
    public static class TemplateInfo {
        /**
         * Holds the thumbnail's file path (thumb.getPath()).
         */
        public final String thumbUri;

        public TemplateInfo(String thumbUri) {
            this.thumbUri = thumbUri;
        }
    }

    public static class DesignHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final ImageView menu;

        public DesignHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.imgMyDesign);
            menu = view.findViewById(R.id.imgMyDesignMenu);
        }
    }

    /** The designs' thumbnails, each with its menu button. */
    public static class DesignAdapter extends RecyclerView.Adapter<DesignHolder> {
        public final TemplateUtils fragment;

        public DesignAdapter(TemplateUtils fragment) {
            this.fragment = fragment;
        }

        @Override
        public DesignHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DesignHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_design, parent, false));
        }

        @Override
        public void onBindViewHolder(DesignHolder holder, int position) {
            // Reads the fragment's current array, and getItemCount returns its length, so position
            // is in range.
            File thumb = fragment.designs[position];
            // no_image shows while loading and when the file can't be decoded.
            // Glide.with(fragment) ties the load to the fragment's lifecycle.
            Glide.with(fragment).load(thumb).apply(new RequestOptions().centerCrop().placeholder(R.drawable.no_image).error(R.drawable.no_image))
                    .into(holder.thumbnail);
            // A new listener on each bind carries this bind's position and replaces the one a
            // recycled row had.
            holder.menu.setOnClickListener(new TemplateHolder(this, new TemplateInfo(thumb.getPath()), holder, position));
        }

        @Override
        public int getItemCount() {
            return fragment.designs.length;
        }
    }
}
