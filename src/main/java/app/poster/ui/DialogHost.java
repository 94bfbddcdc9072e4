/*
 * Loads the first home page in a chain of calls. reloadData checks the network, shows a wait
 * dialog and queues a key request. The key then leads to loadCategories, whose answer fills the
 * static posterList and ends in onCategoriesLoaded, which copies the category names into
 * searchItems and refreshes both lists. Every request is tagged with TAG so that onDestroy can
 * cancel them together. A thumbnail tap goes through openThumb to a Dexter permission check, and
 * loadPosters queues the template request for a category id and post id.
 */
package app.poster.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.brabelio.flyermaker.designer.Application;
import com.brabelio.flyermaker.designer.R;
import com.brabelio.flyermaker.designer.graphic_builder.PosterCo;
import com.brabelio.flyermaker.designer.graphic_builder.PosterList;
import com.brabelio.flyermaker.designer.graphic_builder.StickerInfo;
import com.brabelio.flyermaker.designer.graphic_builder.ThumbInfo;
import com.karumi.dexter.Dexter;
import com.mancj.materialsearchbar.MaterialSearchBar;

import app.poster.common.AppSettings;
import app.poster.util.NetworkUtils;
import app.ui.text.TextInfo;
import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;
import java.util.ArrayList;

/**
 * Home page 0: the categories, each with a row of its template thumbnails, and a search over the
 * category names. The key and then the categories come from the content server; a tapped
 * thumbnail's template is downloaded and opened in the editor.
 */
public final class DialogHost extends Fragment {
    public static final String TAG = "DialogHost";
    /**
     * Static, so the categories outlive this fragment. CategoryAdapter indexes it by the same row
     * position as searchItems.
     */
    public static final ArrayList<PosterList> posterList = new ArrayList<>();
    /**
     * Set through setApiKey. loadPosters sends it with each template request, so it must be set
     * before a thumbnail is opened.
     */
    public static String apiKey;
    /**
     * Default values, read by the request classes through getCatId and getRatio.
     */
    public int catId = 0;
    public String ratio = "0";
    public String title;
    // set by Home once a purchase is held
    public static boolean isPremium;
    /**
     * loadingDialog covers the key and category loads. dialog covers a template download after the
     * permissions are granted.
     */
    public Dialog loadingDialog;
    public Dialog dialog;
    public ArrayList<PosterCo> posters;
    public ArrayList<TextInfo> texts;
    public ArrayList<StickerInfo> stickers;
    public ArrayList<String> imagePaths;
    /**
     * Final and handed to CategoryAdapter as its itemList, so it is cleared and refilled in place
     * and never replaced.
     */
    public final ArrayList<String> searchItems = new ArrayList<>();
    public CategoryAdapter categoryAdapter;
    public SearchHolder searchHolder;
    public MaterialSearchBar searchBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_page, container, false);
        searchBar = view.findViewById(R.id.searchBar);
        searchBar.addTextChangeListener(new SearchTextWatcher(this));
        view.findViewById(R.id.btnPremium).setOnClickListener(new PremiumClickListener(this));
        categoryAdapter = new CategoryAdapter(this, searchItems);
        RecyclerView categoryList = view.findViewById(R.id.rvCategories);
        categoryList.setLayoutManager(new LinearLayoutManager(getActivity()));
        categoryList.setAdapter(categoryAdapter);
        searchHolder = new SearchHolder(this);
        RecyclerView searchList = view.findViewById(R.id.rvSearch);
        searchList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        searchList.setAdapter(searchHolder);
        // Called only after both adapters exist, because onCategoriesLoaded notifies them.
        reloadData();
        return view;
    }

    // Answers still on their way have no page to go to.
    @Override
    public void onDestroy() {
        super.onDestroy();
        Application.getInstance().cancelPendingRequests(TAG);
    }

    public static ArrayList<PosterList> getPosterList() {
        return posterList;
    }

    public static Activity getHostActivity(DialogHost host) {
        return host.getActivity();
    }

    public static int getCatId(DialogHost host) {
        return host.catId;
    }

    public static String getRatio(DialogHost host) {
        return host.ratio;
    }

    public static void setApiKey(String key) {
        apiKey = key;
    }

    public static void setTitle(DialogHost host, String title) {
        host.title = title;
    }

    public static SearchHolder getSearchHolder(DialogHost host) {
        return host.searchHolder;
    }

    public static ArrayList<String> getSearchItems(DialogHost host) {
        return host.searchItems;
    }

    public static MaterialSearchBar getSearchBar(DialogHost host) {
        return host.searchBar;
    }

    // Loads the key; KeyResponseListener goes on to the categories.
    public void reloadData() {
        // When offline, no wait dialog is shown and no request is queued. The dialog that opens
        // instead offers a retry.
        if (!NetworkUtils.isNetworkAvailable()) {
            showNoInternetDialog();
            return;
        }
        // Reuses a wait dialog that is still showing, so a retry does not stack a second one on
        // top.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = ProgressDialog.show(getActivity(), "", getString(R.string.plzwait));
        }
        // Tagged with TAG so onDestroy can cancel it. A failure goes to FallbackErrorListener.
        Application.getInstance().addToRequestQueue(new DeviceParamsRequest(this, new StringBuilder(), Request.Method.POST,
                AppSettings.INSTANCE.getKeyUrl(), new KeyResponseListener(this), new FallbackErrorListener(this)), TAG);
    }

    public void loadCategories(String key) {
        // Sends the key just received with the category request. A failure goes to
        // RetryErrorListener.
        Application.getInstance().addToRequestQueue(new KeyedParamsRequest(this, key, new StringBuilder(), Request.Method.POST,
                AppSettings.INSTANCE.getCategoryUrl(), new PosterListResponseListener(this), new RetryErrorListener(this)), TAG);
    }

    public void onCategoriesLoaded() {
        // The names are rebuilt from scratch, so a repeated load does not duplicate them. They
        // follow posterList's order, so each name's position equals its category's index.
        searchItems.clear();
        for (PosterList category : posterList) {
            searchItems.add(category.getCatName());
        }
        // The search adapter gets its own copy. Filtering its results therefore never shrinks
        // searchItems, which the category rows and the indexOf lookup of the search taps depend
        // on.
        searchHolder.results = new ArrayList<>(searchItems);
        categoryAdapter.notifyDataSetChanged();
        searchHolder.notifyDataSetChanged();
    }

    // A tapped thumbnail: once the storage may be written, its template is downloaded.
    public static void openThumb(DialogHost host, int templateId, int index) {
        // Asks for the camera permission as well as storage. index picks the category whose id
        // goes to the handler together with the template id.
        Dexter.withActivity(host.getActivity()).withPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                .withListener(new MultiplePermissionsHandler2(host, posterList.get(index).getCatId(), templateId))
                .withErrorListener(new FragmentPermissionErrorListener(host)).onSameThread().check();
    }

    public void onPermissionGranted() {
        // Kept apart from loadingDialog, so closing one does not close the other.
        dialog = ProgressDialog.show(getActivity(), "", getString(R.string.plzwait));
    }

    // The downloads go under DCIM, which must exist.
    public void initStorage() {
        // mkdirs does nothing when the folder already exists, so calling this before every
        // download does no harm.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).mkdirs();
    }

    public void loadPosters(int categoryId, int postId) {
        // A failure goes to FragmentErrorListener.
        Application.getInstance().addToRequestQueue(new PostRequest(this, apiKey, categoryId, postId, new StringBuilder(), Request.Method.POST,
                AppSettings.INSTANCE.getDataUrl(), new PosterResponseListener(this), new FragmentErrorListener(this)), TAG);
    }

    public void onPermissionDenied() {
        showSettingsDialog();
    }

    // Deletes everything inside the directory.
    public void clearDirectory(File directory) {
        // listFiles returns null when the path is not a readable directory, which also ends the
        // recursion.
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Subfolders are emptied first, because File.delete cannot remove a directory
                    // that still holds files. The directory passed in stays in place.
                    clearDirectory(file);
                }
                file.delete();
            }
        }
    }

    public void showNoInternetDialog() {
        // Retry goes through CancelRetryListener. Cancel only closes the dialog through the shared
        // DismissDialogListener.
        new AlertDialog.Builder(getActivity()).setTitle(R.string.home_no_internet_title).setMessage(R.string.home_no_internet_message)
                .setPositiveButton(R.string.home_retry, new CancelRetryListener(this))
                .setNegativeButton(R.string.home_cancel, DismissDialogListener.instance).show();
    }

    // Still offline: the user may leave the app.
    public void retry() {
        // Back online, so the whole chain restarts from the key load.
        if (NetworkUtils.isNetworkAvailable()) {
            reloadData();
            return;
        }
        // This warning has no retry of its own. Confirming it is handled by
        // FinishAffinityListener.
        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.home_no_internet_title))
                .setContentText(getString(R.string.home_exit_message)).setConfirmText(getString(R.string.home_exit))
                .setConfirmClickListener(new FinishAffinityListener(this)).show();
    }

    public void showSettingsDialog() {
        // Only informs the user. Its single button closes the dialog and does not open the system
        // settings.
        new AlertDialog.Builder(getActivity()).setTitle(R.string.home_permission_title).setMessage(R.string.home_permission_message)
                .setPositiveButton(R.string.home_ok, DismissDialogListener.instance).show();
    }

    /**
     * One holder type serves every row kind, and the views are looked up by id on each bind.
     */
    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public ItemHolder(View view) {
            super(view);
        }
    }

    /**
     * The category rows: the name opens the category, "see all" opens it after an ad when one is
     * due, and the thumbnails open their templates.
     */
    public static final class CategoryAdapter extends RecyclerView.Adapter<ItemHolder> {
        public final DialogHost outer;
        public final ArrayList<String> itemList;

        public CategoryAdapter(DialogHost outer, ArrayList<String> itemList) {
            this.outer = outer;
            this.itemList = itemList;
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_category, parent, false);
            // The thumbnail row's layout manager is set once per created view. onBindViewHolder
            // only swaps its adapter.
            RecyclerView thumbs = view.findViewById(R.id.rvThumbs);
            thumbs.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            TextView name = holder.itemView.findViewById(R.id.tvCategoryName);
            name.setText(itemList.get(position));
            // The name and the "see all" text get different listeners, both keyed by the row
            // position.
            name.setOnClickListener(new ThumbPermissionClick(this, position));
            holder.itemView.findViewById(R.id.tvSeeAll).setOnClickListener(new StoragePermissionClickListener(this, position));
            RecyclerView thumbs = holder.itemView.findViewById(R.id.rvThumbs);
            // posterList needs an entry for every name in itemList. onCategoriesLoaded ensures
            // this by building exactly one name per category.
            thumbs.setAdapter(new ThumbAdapter(outer, posterList.get(position).getThumbs(), position));
        }

        @Override
        public int getItemCount() {
            return itemList.size();
        }
    }

    /** One category's thumbnails; premium ones carry a lock while nothing is bought. */
    public static final class ThumbAdapter extends RecyclerView.Adapter<ItemHolder> {
        public final DialogHost outer;
        public final ArrayList<ThumbInfo> thumbs;
        public final int categoryIndex;

        public ThumbAdapter(DialogHost outer, ArrayList<ThumbInfo> thumbs, int categoryIndex) {
            this.outer = outer;
            // A category without thumbnails gets an empty list, so its row shows nothing instead
            // of failing on null.
            this.thumbs = thumbs != null ? thumbs : new ArrayList<ThumbInfo>();
            this.categoryIndex = categoryIndex;
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_thumb, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            ThumbInfo thumb = thumbs.get(position);
            ImageView image = holder.itemView.findViewById(R.id.imgThumb);
            Glide.with(outer).load(AppSettings.INSTANCE.getImageUrl() + thumb.getThumbUrl()).placeholder(R.drawable.no_image).into(image);
            // Type 1 marks a premium template, and the lock shows only while isPremium is false.
            // The check runs at bind time, so rows bound before a purchase keep their lock until
            // they are bound again.
            holder.itemView.findViewById(R.id.imgLock).setVisibility(thumb.getType() == 1 && !outer.isPremium ? View.VISIBLE : View.GONE);
            // The listener receives the thumbnail, its category index and its type.
            holder.itemView.setOnClickListener(new ThumbClickListener(this, thumb, categoryIndex, thumb.getType()));
        }

        @Override
        public int getItemCount() {
            return thumbs.size();
        }
    }

    /** The category names matching the search; a tapped name opens its category. */
    public static final class SearchHolder extends RecyclerView.Adapter<ItemHolder> {
        public final DialogHost outer;
        /**
         * Replaced as a whole in onCategoriesLoaded with a copy of searchItems.
         */
        public ArrayList<String> results = new ArrayList<>();

        public SearchHolder(DialogHost outer) {
            this.outer = outer;
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_search, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            String name = results.get(position);
            ((TextView) holder.itemView).setText(name);
            // A name's position among the filtered results differs from its category's position,
            // so indexOf in searchItems maps it back. If two categories share a name, the first
            // match wins.
            holder.itemView.setOnClickListener(new StoragePermissionClickListener(outer.categoryAdapter, outer.searchItems.indexOf(name)));
        }

        @Override
        public int getItemCount() {
            return results.size();
        }
    }
}
