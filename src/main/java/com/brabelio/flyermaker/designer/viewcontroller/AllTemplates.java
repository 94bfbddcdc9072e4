/*
 * Lists one category's templates in a two-column grid and starts opening a chosen one. onCreate
 * reads the category id, name and ratio filter from the intent, binds TemplateAdapter to the
 * thumbs list, and starts the billing manager before loadTemplates runs. Every server request goes
 * through the Application queue tagged TAG, which onDestroy cancels. prepareTemplate clears the
 * per-template fields, which are then refilled through the setters while a template downloads.
 * Purchase callbacks update premium and rebind the grid, so the lock badges follow it.
 */
package com.brabelio.flyermaker.designer.viewcontroller;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.brabelio.flyermaker.designer.Application;
import com.brabelio.flyermaker.designer.R;
import com.brabelio.flyermaker.designer.graphic_builder.Key;
import com.brabelio.flyermaker.designer.graphic_builder.PosterCo;
import com.brabelio.flyermaker.designer.graphic_builder.PosterList;
import com.brabelio.flyermaker.designer.graphic_builder.StickerInfo;
import com.brabelio.flyermaker.designer.graphic_builder.ThumbInfo;

import app.poster.common.AppSettings;
import app.poster.main.core.billing.PageLoadListener;
import app.poster.main.core.billing.PurchaseListener;
import app.poster.main.core.utils.PurchaseUtils;
import app.ui.listeners.CancelDialogListener;
import app.ui.listeners.DialogCloseListener;
import app.ui.listeners.ErrorDismissListener;
import app.ui.listeners.TemplateClickListener;
import app.ui.listeners.TemplateDownloadListener;
import app.ui.listeners.TemplateRequest;
import app.ui.listeners.TemplatesCancelDialogListener;
import app.ui.listeners.TemplatesCloseClickListener;
import app.ui.listeners.TemplatesPermissionErrorListener;
import app.ui.listeners.TemplatesPermissionGrantedListener;
import app.ui.text.TextInfo;

import d.a.a.a.D;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One category's templates in a grid of thumbnails (key, then the category's list, from the
 * content server). A tapped template is downloaded with its background and stickers and opened in
 * the editor; a premium one opens Premium while nothing is bought.
 */
public class AllTemplates extends AppCompatActivity implements PurchaseListener {
    public static final String TAG = "AllTemplates";

    /**
     * Category sent as cat_id in the template request; 0 when the intent lacks it.
     */
    public int catId;
    public String catName;
    /**
     * Sent as ratio with the template request; 0 when the intent has no such extra.
     */
    public int ratioFilter;
    /**
     * Replaced by the key answer before the template list request is built, and passed to
     * TemplateRequest when a template is opened.
     */
    public String key = "";
    /**
     * Shared with TemplateAdapter, which reads it directly. It is refilled in place and then
     * notified, never replaced.
     */
    public final ArrayList<ThumbInfo> thumbs = new ArrayList<>();
    public TemplateAdapter adapter;
    public ProgressDialog progressDialog;
    public PageLoadListener billingManager;
    /**
     * False until billing reports a purchase; while it is false, the adapter shows the lock on
     * premium thumbnails.
     */
    public boolean premium;

    // The opened template, as TemplateDownloadListener fills it.
    public ArrayList<PosterCo> posters;
    public String ratio;
    public String background;
    public ArrayList<String> downloadUrls;
    public ArrayList<StickerInfo> stickers;
    public ArrayList<TextInfo> texts;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_all_templates);
        Intent intent = getIntent();
        catId = intent.getIntExtra("cat_id", 0);
        catName = intent.getStringExtra("cateName");
        ratioFilter = intent.getIntExtra("ratio", 0);
        ((TextView) findViewById(R.id.txtCategoryName)).setText(catName);
        findViewById(R.id.btnClose).setOnClickListener(new TemplatesCloseClickListener(this));
        RecyclerView templateGrid = findViewById(R.id.rvTemplates);
        templateGrid.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new TemplateAdapter(this);
        templateGrid.setAdapter(adapter);
        // Reports back through this activity's PurchaseListener methods.
        billingManager = new PageLoadListener(this, this);
        loadTemplates();
    }

    // The key first, then the category's templates with it.
    public void loadTemplates() {
        // Stays up through both requests and is dismissed when the template list arrives.
        progressDialog = ProgressDialog.show(this, "", getString(R.string.plzwait));
        Application.getInstance().addToRequestQueue(new StringRequest(Request.Method.POST, AppSettings.INSTANCE.getKeyUrl(), response -> {
            key = new Gson().fromJson(response, Key.class).getKey();
            // Nested inside the key callback, so the list request is sent only once the key is
            // known.
            Application.getInstance().addToRequestQueue(new StringRequest(Request.Method.POST, AppSettings.INSTANCE.getTemplateUrl(), list -> {
                progressDialog.dismiss();
                // Clearing first makes a repeated load replace the grid instead of appending to
                // it.
                thumbs.clear();
                thumbs.addAll(new Gson().fromJson(list, PosterList.class).getThumbs());
                adapter.notifyDataSetChanged();
            }, new ErrorDismissListener(this)) {
                @Override
                public Map<String, String> getParams() {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("key", key);
                    params.put("device", "1");
                    params.put("cat_id", String.valueOf(catId));
                    params.put("ratio", String.valueOf(ratioFilter));
                    return params;
                }
            }, TAG);
        }, new ErrorDismissListener(this)) {
            @Override
            public Map<String, String> getParams() {
                // The key request sends only the device field.
                HashMap<String, String> params = new HashMap<>();
                params.put("device", "1");
                return params;
            }
        }, TAG);
    }

    // Once the storage may be written, the template is opened.
    public static void openTemplate(AllTemplates allTemplates, int templateId, int category) {
        // Asks for both storage permissions at once; onSameThread delivers the result on the
        // thread that called check.
        Dexter.withActivity(allTemplates).withPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .withListener(new TemplatesPermissionGrantedListener(allTemplates, templateId, category))
                .withErrorListener(new TemplatesPermissionErrorListener(allTemplates)).onSameThread().check();
    }

    public void prepareTemplate() {
        // Cleared so that nothing from the previously opened template is reused while the next one
        // downloads.
        posters = null;
        stickers = null;
        texts = null;
        downloadUrls = null;
        progressDialog = ProgressDialog.show(this, "", getString(R.string.plzwait));
    }

    // The downloads go under DCIM, which must exist.
    public void prepareStorage() {
        // mkdirs returns false when the folder already exists, which does no harm, so the result
        // is not checked.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).mkdirs();
    }

    public void openTemplate(int templateId, int category) {
        // Each request gets a fresh StringBuilder. The TAG tag lets onDestroy cancel this download
        // along with the list requests.
        Application.getInstance().addToRequestQueue(new TemplateRequest(this, key, category, templateId, new StringBuilder(), Request.Method.POST,
                AppSettings.INSTANCE.getDataUrl(), new TemplateDownloadListener(this), new ErrorDismissListener(this)), TAG);
    }

    public void showNoInternetDialog() {
        new AlertDialog.Builder(this).setTitle(R.string.templates_no_internet_title).setMessage(R.string.templates_no_internet_message)
                .setPositiveButton(android.R.string.ok, DialogCloseListener.INSTANCE).show();
    }

    public void showSettingsDialog() {
        new AlertDialog.Builder(this).setTitle(R.string.templates_permission_title).setMessage(R.string.templates_permission_message)
                .setPositiveButton(R.string.templates_go_to_settings, new TemplatesCancelDialogListener(this))
                .setNegativeButton(android.R.string.cancel, CancelDialogListener.instance).show();
    }

    public void openAppSettings() {
        // Opens the system details page for this app, addressed by its package name, where its
        // permissions can be changed.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    /**
     * Deletes depth first, since a directory can be removed only once it is empty. listFiles
     * returns null for a missing or unreadable directory, and then only the final delete is tried.
     * A subdirectory is already gone after its recursive call, so the second delete on it just
     * returns false. No delete result is checked.
     */
    public void deleteDirectory(File directory) {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDirectory(file);
                }
                file.delete();
            }
        }
        directory.delete();
    }

    public boolean isPremiumUser() {
        return premium;
    }

    public int getCurrentCategory() {
        return catId;
    }

    public ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    public ArrayList<PosterCo> getPosters() {
        return posters;
    }

    public void setPosters(ArrayList<PosterCo> posters) {
        this.posters = posters;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public ArrayList<String> getDownloadUrls() {
        return downloadUrls;
    }

    public void setDownloadUrls(ArrayList<String> downloadUrls) {
        this.downloadUrls = downloadUrls;
    }

    public ArrayList<StickerInfo> getStickers() {
        return stickers;
    }

    public void setStickers(ArrayList<StickerInfo> stickers) {
        this.stickers = stickers;
    }

    public ArrayList<TextInfo> getTexts() {
        return texts;
    }

    public void setTexts(ArrayList<TextInfo> texts) {
        this.texts = texts;
    }

    @Override
    public void onPurchasesUpdated(List<? extends D> list) {
        // premium follows PurchaseUtils.hasPurchases over the reported list, and the grid is
        // rebound so every lock badge is recomputed.
        premium = PurchaseUtils.hasPurchases(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBillingClientSetupFinished() {
        Log.e(TAG, "onBillingClientSetupFinished");
    }

    @Override
    public void onPurchaseVerified() {
        // A verified purchase unlocks at once, without waiting for the next purchase list.
        premium = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Releases billing and cancels every request tagged TAG before the activity is gone, so
        // Volley delivers no late response to it.
        billingManager.release();
        Application.getInstance().cancelPendingRequests(TAG);
        super.onDestroy();
    }

    /** The category's thumbnails; a tap goes through TemplateClickListener. */
    public static class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.ThumbHolder> {
        public final AllTemplates allTemplates;

        public TemplateAdapter(AllTemplates allTemplates) {
            this.allTemplates = allTemplates;
        }

        @Override
        public ThumbHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ThumbHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_template_thumb, parent, false));
        }

        @Override
        public void onBindViewHolder(ThumbHolder holder, int position) {
            // Positions index thumbs directly, so the item count and the list agree after each
            // notify.
            ThumbInfo thumb = allTemplates.thumbs.get(position);
            // The thumbnail URL is the image base URL followed by thumbUrl. no_image shows while
            // loading and when loading fails.
            Glide.with(allTemplates).load(AppSettings.INSTANCE.getImageUrl() + thumb.getThumbUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.no_image).error(R.drawable.no_image)).into(holder.thumbnail);
            // The lock shows only for type 1 while nothing is bought. Type 1 with premium false is
            // VISIBLE; type 0, or premium true, is GONE.
            holder.lock.setVisibility(thumb.getType() == 1 && !allTemplates.premium ? View.VISIBLE : View.GONE);
            // A new listener is made on each bind, given this adapter, the thumbnail and its type,
            // so a recycled row acts on the template it now shows.
            holder.itemView.setOnClickListener(new TemplateClickListener(this, thumb, thumb.getType()));
        }

        @Override
        public int getItemCount() {
            // Follows thumbs, which is empty until the list answer arrives.
            return allTemplates.thumbs.size();
        }

        public static class ThumbHolder extends RecyclerView.ViewHolder {
            public final ImageView thumbnail;
            public final ImageView lock;

            public ThumbHolder(View view) {
                super(view);
                // Both ids come from item_template_thumb, the layout inflated in
                // onCreateViewHolder.
                thumbnail = view.findViewById(R.id.imgTemplateThumb);
                lock = view.findViewById(R.id.imgTemplateLock);
            }
        }
    }
}
