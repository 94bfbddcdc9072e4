/*
 * Runs the second home page, which begins with a Dexter permission check and hands the outcome to
 * PermissionsListener2. loadItems records the category id and ratio, shows a wait dialog and
 * queues the key request. onKeyLoaded then queues the category request, and refreshCategories
 * copies the names from Companion's list into arrayList and refreshes both lists. Companion holds
 * the categories and key for the listeners. Every request is tagged with TAG so that onDestroy can
 * cancel them together.
 */
package app.poster.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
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
import app.ui.text.TextInfo;
import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;
import java.util.ArrayList;

/**
 * Home page 1: the same kind of page as DialogHost for its own category group. Once the
 * permissions are granted it sets up its views and loads the key, then the categories; a tapped
 * thumbnail's poster is downloaded and opened in the editor (after an ad when one is due).
 */
public final class PosterFragment extends Fragment {
    public static final String TAG = "PosterFragment";
    /**
     * A single static holder, so the categories and key outlive the fragment and are shared by
     * every instance of this page.
     */
    public static final Companion Companion = new Companion();
    /**
     * Set by loadItems and read back through getCategoryId and getRatio.
     */
    public int categoryId = 0;
    public String ratio = "0";
    public String posterName;
    // set by Home once a purchase is held
    public static boolean isPurchased;
    public boolean myTemplate;
    public Dialog loadingDialog;
    public Dialog dialog;
    public ArrayList<PosterCo> posters;
    public ArrayList<TextInfo> texts;
    public ArrayList<StickerInfo> stickers;
    public ArrayList<String> imagePaths;
    /**
     * The category names, handed to CategoryAdapter as its list and refilled in place by
     * refreshCategories.
     */
    public final ArrayList<String> arrayList = new ArrayList<>();
    public View rootView;
    public CategoryAdapter categoryAdapter;
    public SearchResultHolder dynamicSearchAdapter2;
    public MaterialSearchBar searchBar;

    /** The categories and the key, shared by the page's listeners. */
    public static final class Companion {
        public final ArrayList<PosterList> posterList = new ArrayList<>();
        /**
         * Null until setKey is called. openPoster sends whatever is stored at that moment.
         */
        public String key;

        public ArrayList<PosterList> getPosterList() {
            return posterList;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_page, container, false);
        // The fields set by initViews, such as searchBar and the adapters, stay null until it
        // runs. PermissionsListener2 receives categoryId, which is 0 on a fresh page.
        Dexter.withActivity(getActivity()).withPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                .withListener(new PermissionsListener2(this, categoryId, 0)).withErrorListener(new PermissionErrorListener2(this)).onSameThread().check();
        return rootView;
    }

    // Answers still on their way have no page to go to.
    @Override
    public void onDestroy() {
        super.onDestroy();
        Application.getInstance().cancelPendingRequests(TAG);
    }

    public static Activity getHostActivity(PosterFragment host) {
        return host.getActivity();
    }

    public static int getCategoryId(PosterFragment host) {
        return host.categoryId;
    }

    public static String getRatio(PosterFragment host) {
        return host.ratio;
    }

    public static void setPosterName(PosterFragment host, String posterName) {
        host.posterName = posterName;
    }

    public static SearchResultHolder getDynamicSearchAdapter2(PosterFragment host) {
        return host.dynamicSearchAdapter2;
    }

    public static ArrayList<String> getArrayList(PosterFragment host) {
        return host.arrayList;
    }

    public static MaterialSearchBar getSearchBar(PosterFragment host) {
        return host.searchBar;
    }

    public void initViews() {
        // Must run before initListeners, which uses searchBar, and before refreshCategories, which
        // notifies both adapters.
        searchBar = rootView.findViewById(R.id.searchBar);
        categoryAdapter = new CategoryAdapter(this, arrayList);
        RecyclerView categoryList = rootView.findViewById(R.id.rvCategories);
        categoryList.setLayoutManager(new LinearLayoutManager(getActivity()));
        categoryList.setAdapter(categoryAdapter);
        dynamicSearchAdapter2 = new SearchResultHolder(this);
        RecyclerView searchList = rootView.findViewById(R.id.rvSearch);
        searchList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        searchList.setAdapter(dynamicSearchAdapter2);
    }

    public void initListeners() {
        searchBar.addTextChangeListener(new SearchTextWatcher2(this));
        rootView.findViewById(R.id.btnPremium).setOnClickListener(new PremiumClickListener2(this));
    }

    // Loads the key of this category group; KeyResponseListener2 goes on with onKeyLoaded.
    public void loadItems(int categoryId, int ratio) {
        this.categoryId = categoryId;
        // The int ratio is stored as text, so for example 2 becomes "2".
        this.ratio = String.valueOf(ratio);
        // Kept in loadingDialog so that showErrorScreen can close it.
        loadingDialog = ProgressDialog.show(getActivity(), "", getString(R.string.plzwait));
        // A failure goes to HomeErrorListener.
        Application.getInstance().addToRequestQueue(new DeviceParamsRequest2(this, new StringBuilder(), Request.Method.POST,
                AppSettings.INSTANCE.getKeyUrl(), new KeyResponseListener2(this), new HomeErrorListener(this)), TAG);
    }

    public void onKeyLoaded(String key) {
        // Sends the key with the category request. The answer goes to
        // CategoryListResponseListener, and a failure goes to SplashErrorListener.
        Application.getInstance().addToRequestQueue(new KeyedCategoryRequest(this, key, new StringBuilder(), Request.Method.POST,
                AppSettings.INSTANCE.getCategoryUrl(), new CategoryListResponseListener(this), new SplashErrorListener(this)), TAG);
    }

    public void refreshCategories() {
        // Cleared and refilled so that each row's position matches its index in Companion's list,
        // which CategoryAdapter uses to pick the row's thumbnails.
        arrayList.clear();
        for (PosterList category : Companion.getPosterList()) {
            arrayList.add(category.getCatName());
        }
        // The search list gets a copy, so changing its results leaves arrayList untouched.
        dynamicSearchAdapter2.itemList = new ArrayList<>(arrayList);
        categoryAdapter.notifyDataSetChanged();
        dynamicSearchAdapter2.notifyDataSetChanged();
    }

    // The addresses have moved on to their backups; the user may leave, the next load uses them.
    public void showErrorScreen() {
        // The wait dialog may never have been shown or may already be closed, hence the check.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE).setTitleText(getString(R.string.home_error_title))
                .setContentText(getString(R.string.home_error_message)).setConfirmText(getString(R.string.home_exit))
                .setConfirmClickListener(new ExitAppListener(this)).show();
    }

    // Downloads the poster of a tapped thumbnail; position is its category's.
    public static void openPoster(PosterFragment host, int postId, int position) {
        // Kept in dialog, apart from loadingDialog, and shown before the request is queued.
        host.dialog = ProgressDialog.show(host.getActivity(), "", host.getString(R.string.plzwait));
        // position indexes Companion's list to find the category id. The key must already have
        // been stored by the key load.
        Application.getInstance().addToRequestQueue(new PosterParamsRequest(host, Companion.getKey(), Companion.getPosterList().get(position).getCatId(), postId,
                new StringBuilder(), Request.Method.POST, AppSettings.INSTANCE.getDataUrl(), new PosterJsonListener(host), new ErrorLogListener(host)), TAG);
    }

    // Deletes the directory with everything inside it.
    public void deleteDirectory(File directory) {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // A subfolder is removed as a whole by the recursive call, which also deletes
                    // the folder itself, so only plain files are deleted at this level.
                    deleteDirectory(file);
                } else {
                    file.delete();
                }
            }
        }
        // Runs last, once the folder should be empty, because File.delete fails on a directory
        // that still holds anything.
        directory.delete();
    }

    public void showNoInternetDialog() {
        // Only informs the user. The single button closes the dialog, with no retry or exit.
        new AlertDialog.Builder(getActivity()).setTitle(R.string.home_no_internet_title).setMessage(R.string.home_no_internet_message)
                .setPositiveButton(R.string.home_ok, DismissDialogListener2.instance).show();
    }

    public void showSettingsDialog() {
        // "Go to settings" goes through CancelDialogListenerTwo. Cancel closes the dialog through
        // the shared DismissDialogListener2.
        new AlertDialog.Builder(getActivity()).setTitle(R.string.home_permission_title).setMessage(R.string.home_permission_message)
                .setPositiveButton(R.string.home_go_to_settings, new CancelDialogListenerTwo(this))
                .setNegativeButton(R.string.home_cancel, DismissDialogListener2.instance).show();
    }

    public void openSettings() {
        // Opens this app's system details screen, found by its package: URI, where the permissions
        // can be changed.
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getActivity().getPackageName(), null)));
    }

    /** The category rows: a tap on the row opens the category (after an ad when one is due). */
    public static final class CategoryAdapter extends RecyclerView.Adapter<DialogHost.ItemHolder> {
        public final PosterFragment host;
        public final ArrayList<String> itemList;

        public CategoryAdapter(PosterFragment host, ArrayList<String> itemList) {
            this.host = host;
            this.itemList = itemList;
        }

        @Override
        public DialogHost.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_category, parent, false);
            RecyclerView thumbs = view.findViewById(R.id.rvThumbs);
            thumbs.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
            return new DialogHost.ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(DialogHost.ItemHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.tvCategoryName)).setText(itemList.get(position));
            // The listener sits on the "see all" view only, and the category name text gets none.
            holder.itemView.findViewById(R.id.tvSeeAll).setOnClickListener(new PosterPermissionClickListener(this, position));
            RecyclerView thumbs = holder.itemView.findViewById(R.id.rvThumbs);
            // Companion's list needs an entry for every name in itemList. refreshCategories
            // ensures this by building one name per category.
            thumbs.setAdapter(new ThumbAdapter(host, Companion.getPosterList().get(position).getThumbs(), position));
        }

        @Override
        public int getItemCount() {
            return itemList.size();
        }
    }

    /** One category's thumbnails; premium ones carry a lock while nothing is bought. */
    public static final class ThumbAdapter extends RecyclerView.Adapter<DialogHost.ItemHolder> {
        public final PosterFragment host;
        public final ArrayList<ThumbInfo> thumbs;
        public final int categoryIndex;

        public ThumbAdapter(PosterFragment host, ArrayList<ThumbInfo> thumbs, int categoryIndex) {
            this.host = host;
            // A null thumbnail list becomes empty, so the row shows no thumbnails instead of
            // failing.
            this.thumbs = thumbs != null ? thumbs : new ArrayList<ThumbInfo>();
            this.categoryIndex = categoryIndex;
        }

        @Override
        public DialogHost.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DialogHost.ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_thumb, parent, false));
        }

        @Override
        public void onBindViewHolder(DialogHost.ItemHolder holder, int position) {
            ThumbInfo thumb = thumbs.get(position);
            ImageView image = holder.itemView.findViewById(R.id.imgThumb);
            Glide.with(host).load(AppSettings.INSTANCE.getImageUrl() + thumb.getThumbUrl()).placeholder(R.drawable.no_image).into(image);
            // Type 1 marks a premium template, and the lock shows only while isPurchased is false.
            // The check runs at bind time, so a purchase made later shows only after the row is
            // bound again.
            holder.itemView.findViewById(R.id.imgLock).setVisibility(thumb.getType() == 1 && !host.isPurchased ? View.VISIBLE : View.GONE);
            // The listener receives the thumbnail, its category index and its type.
            holder.itemView.setOnClickListener(new PosterItemClickListener(this, thumb, categoryIndex, thumb.getType()));
        }

        @Override
        public int getItemCount() {
            return thumbs.size();
        }
    }

    /** The category names matching the search; a tapped name opens its category. */
    public static final class SearchResultHolder extends RecyclerView.Adapter<DialogHost.ItemHolder> {
        public final PosterFragment host;
        /**
         * Replaced as a whole by refreshCategories with a copy of arrayList.
         */
        public ArrayList<String> itemList = new ArrayList<>();

        public SearchResultHolder(PosterFragment host) {
            this.host = host;
        }

        @Override
        public DialogHost.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DialogHost.ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_search, parent, false));
        }

        @Override
        public void onBindViewHolder(DialogHost.ItemHolder holder, int position) {
            ((TextView) holder.itemView).setText(itemList.get(position));
            // Passes on the position within this adapter's itemList together with the adapter
            // itself.
            holder.itemView.setOnClickListener(new PermissionClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return itemList.size();
        }
    }
}
