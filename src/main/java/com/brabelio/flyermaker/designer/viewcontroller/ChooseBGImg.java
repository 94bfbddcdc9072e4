/*
 * Lets the user pick a background picture and hands the cropped result back to whichever activity
 * started this one. onCreate wires the camera and gallery buttons to Dexter permission checks and
 * starts the background-list request behind a progress dialog. Network callbacks report back
 * through setBackgrounds, the static onBackgroundsLoaded and the static handleLoadError, which all
 * work on the fields shared below. A tapped image is fetched with Volley, while camera and gallery
 * results arrive in onActivityResult. Every route ends in uCrop, and the crop result closes the
 * activity with RESULT_OK.
 */
package com.brabelio.flyermaker.designer.viewcontroller;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.ImageRequest;
import com.brabelio.flyermaker.designer.Application;
import com.brabelio.flyermaker.designer.R;
import com.brabelio.flyermaker.designer.graphic_builder.BGImage;
import com.brabelio.flyermaker.designer.graphic_builder.ImgBG;
import com.brabelio.flyermaker.designer.graphic_builder.Provider;
import com.karumi.dexter.Dexter;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;

import app.poster.callback.ImageSelectCallback;
import app.poster.common.AppSettings;
import app.poster.listener.EndlessScrollListener;
import app.poster.listener.RefreshListener;
import app.ui.adapters.BackgroundAdapter;
import app.ui.listeners.BitmapCropCallback;
import app.ui.listeners.CacheClearRunnable;
import app.ui.listeners.ChooseBGImgDialogListener;
import app.ui.listeners.ChooseBGImgErrorCallback;
import app.ui.listeners.ChooseBGImgRefreshTask;
import app.ui.listeners.DeviceParamRequest;
import app.ui.listeners.MultiplePermissionsCameraListener;
import app.ui.listeners.MultiplePermissionsGalleryListener;
import app.ui.listeners.PermissionErrorToast;
import app.ui.listeners.PermissionErrorToastListener;
import app.ui.listeners.ProgressDismissCallback;
import app.ui.listeners.ThumbLoadCallback;

/**
 * The background chooser: lists the server's background categories page by page; a tapped image is
 * downloaded and cropped with uCrop, as are a camera shot and a gallery pick. The cropped file goes
 * back to the caller (the editor) as the result's data Uri.
 */
public class ChooseBGImg extends AppCompatActivity implements ImageSelectCallback<ArrayList<String>, String, Activity, String>, RefreshListener {
    public static final String TAG = "ChooseBGImg";
    /**
     * Holds the most recent dialog: loadBackgrounds and onImageSelected each replace it, and
     * onBackgroundsLoaded and handleLoadError dismiss whichever one is current.
     */
    private ProgressDialog progressDialog;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private BackgroundAdapter adapter;
    private Provider provider;
    private EndlessScrollListener scrollListener;
    /**
     * Must be set through setBackgrounds before onBackgroundsLoaded runs, because that method
     * passes this list on to the Provider as it stands.
     */
    private ArrayList<BGImage> backgrounds;
    /**
     * Must be set through setCameraFile before the camera result arrives, because onActivityResult
     * crops this file rather than anything in the result Intent.
     */
    private File cameraFile;
    /**
     * Becomes true on the first load failure, so handleLoadError retries once and the activity
     * makes at most two list requests.
     */
    private boolean loadFailed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_bg);
        recyclerView = findViewById(R.id.bg_list);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        findViewById(R.id.btn_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The camera path needs both the camera and write-storage permissions; the
                // listener receives the grant result and the error toast handles Dexter's own
                // errors.
                Dexter.withContext(ChooseBGImg.this)
                        .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsCameraListener(ChooseBGImg.this))
                        .withErrorListener(new PermissionErrorToast(ChooseBGImg.this))
                        .check();
            }
        });
        findViewById(R.id.btn_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dexter.withContext(ChooseBGImg.this)
                        .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsGalleryListener(ChooseBGImg.this))
                        .withErrorListener(new PermissionErrorToastListener(ChooseBGImg.this))
                        .check();
            }
        });
        // The list request starts at once, but the grid stays empty until onBackgroundsLoaded
        // runs.
        loadBackgrounds();
    }

    /** POSTs device=1 to the background address; ThumbLoadCallback gets the list. */
    private void loadBackgrounds() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.plzwait));
        progressDialog.show();
        // The StringBuilder and its string value are both handed to the request, so the URL is
        // read from AppSettings only once per load.
        StringBuilder url = new StringBuilder(AppSettings.INSTANCE.getBackgroundUrl());
        // The request is tagged with TAG, so everything this activity queues shares one tag in the
        // Volley queue.
        Application.getInstance().addToRequestQueue(new DeviceParamRequest(this, url, Request.Method.POST, url.toString(),
                new ThumbLoadCallback(this), new ChooseBGImgErrorCallback(this)), TAG);
    }

    public void setBackgrounds(ArrayList<BGImage> backgrounds) {
        this.backgrounds = backgrounds;
    }

    /** Shows the first page of the loaded backgrounds; scrolling to the end loads the next. */
    public static void onBackgroundsLoaded(ChooseBGImg chooser) {
        // Dismisses the dialog first so that it closes even if building the list then fails.
        chooser.progressDialog.dismiss();
        chooser.provider = new Provider();
        chooser.provider.setImageList(chooser.backgrounds);
        chooser.adapter = new BackgroundAdapter(chooser, chooser.provider.getImageList(), chooser);
        chooser.recyclerView.setAdapter(chooser.adapter);
        // The scroll listener's callback is this activity, so reaching the end of the list calls
        // onRefresh.
        chooser.scrollListener = new EndlessScrollListener(chooser.layoutManager);
        chooser.scrollListener.callback = chooser;
        chooser.recyclerView.addOnScrollListener(chooser.scrollListener);
    }

    /** The first failure has moved the addresses to their backups: load once more from there. */
    public static void handleLoadError(ChooseBGImg chooser) {
        chooser.progressDialog.dismiss();
        // On the first failure loadFailed goes from false to true and a second load starts; on a
        // second failure only the dialog is dismissed and nothing is retried.
        if (!chooser.loadFailed) {
            chooser.loadFailed = true;
            chooser.loadBackgrounds();
        }
    }

    @Override
    public void onRefresh() {
        // Shows a loading row at once; the next page is handled 3000 ms later by
        // ChooseBGImgRefreshTask, posted on this thread's Looper.
        adapter.addLoadingItem();
        new Handler().postDelayed(new ChooseBGImgRefreshTask(this), 3000L);
    }

    /** A tapped background: download it, then BitmapCropCallback opens uCrop on it. */
    @Override
    public void onImageSelected(ArrayList<String> arrayList, ArrayList<ImgBG> images, String url, Activity activity, String extra) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.plzwait));
        // The dialog cannot be cancelled, so the user cannot back out while the image downloads.
        progressDialog.setCancelable(false);
        progressDialog.show();
        // In Volley, a maximum width and height of 0 mean the bitmap is decoded at full size with
        // no scaling; the result goes to BitmapCropCallback along with the cache directory.
        Application.getInstance().addToRequestQueue(new ImageRequest(url, new BitmapCropCallback(this, getCacheDir()), 0, 0, null,
                new ProgressDismissCallback(this)), TAG);
    }

    /** Clears Glide's disk cache before a camera or gallery pick. */
    public void prepareForPick() {
        // Runs on a new thread so the main thread is not blocked.
        new Thread(new CacheClearRunnable(this)).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, gallery or crop screen is ignored and this activity stays open.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == cameraRequestCode()) {
            // A camera result uses the file in cameraFile, e.g. request 9062 with RESULT_OK crops
            // that file even when data is null.
            startCrop(Uri.fromFile(cameraFile));
        } else if (requestCode == galleryRequestCode() && data != null && data.getData() != null) {
            startCrop(data.getData());
        } else if (requestCode == UCrop.REQUEST_CROP) {
            Intent result = new Intent();
            // The output Uri is the destination that startCrop chose, and it goes back to the
            // caller as the Intent data.
            result.setData(UCrop.getOutput(data));
            setResult(RESULT_OK, result);
            finish();
        }
    }

    private void startCrop(Uri source) {
        // The millisecond timestamp gives each crop its own file in the cache directory
        // (SampleCropImage<millis>.png), so an earlier crop is not overwritten.
        Uri destination = Uri.fromFile(new File(getCacheDir(), "SampleCropImage" + System.currentTimeMillis() + ".png"));
        // uCrop is started from this activity, so its result returns here under
        // UCrop.REQUEST_CROP.
        UCrop.of(source, destination).start(this);
    }

    /**
     * The positive button goes through ChooseBGImgDialogListener; the negative button has no
     * listener and only closes the dialog.
     */
    public static void showSettingsDialog(ChooseBGImg chooser) {
        new AlertDialog.Builder(chooser)
                .setTitle(R.string.picker_need_permission)
                .setMessage(R.string.picker_settings_message)
                .setPositiveButton(R.string.picker_go_to_settings, new ChooseBGImgDialogListener(chooser))
                .setNegativeButton(R.string.picker_cancel, null)
                .show();
    }

    /** Opens this app's page in the system settings, where the permissions can be granted. */
    public static void onDialogChoice(ChooseBGImg chooser) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", chooser.getPackageName(), null));
        chooser.startActivity(intent);
    }

    /**
     * Whatever launches the camera and gallery screens must use these same values, or
     * onActivityResult will not recognise their results.
     */
    public static int cameraRequestCode() {
        return 9062;
    }

    public static int galleryRequestCode() {
        return 9072;
    }

    public static void setCameraFile(ChooseBGImg chooser, File file) {
        chooser.cameraFile = file;
    }

    public static File getCameraFile(ChooseBGImg chooser) {
        return chooser.cameraFile;
    }

    public static ProgressDialog getProgressDialog(ChooseBGImg chooser) {
        return chooser.progressDialog;
    }

    public static BackgroundAdapter getAdapter(ChooseBGImg chooser) {
        return chooser.adapter;
    }

    public static EndlessScrollListener getScrollListener(ChooseBGImg chooser) {
        return chooser.scrollListener;
    }

    public Provider getProvider() {
        return provider;
    }
}
