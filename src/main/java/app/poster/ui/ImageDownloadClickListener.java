/*
 * Handles a click on an artwork tile by downloading that image into a cache folder. For
 * non-premium users, if more than the ad interval has passed since the last ad, an interstitial is
 * shown with a DownloadAfterAdCallback holding this listener, and nothing is downloaded here.
 * Otherwise a progress dialog appears and a Volley image request is queued on the application's
 * request queue. The request's success listener is a BitmapSaveListener given the dialog and
 * target folder, and its error listener is a DismissOnErrorListener given the same dialog.
 */
package app.poster.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;

import com.android.volley.toolbox.ImageRequest;
import com.brabelio.flyermaker.designer.Application;
import com.brabelio.flyermaker.designer.R;
import com.brabelio.flyermaker.designer.graphic_builder.ImgBG;

import app.poster.ads.AdManager;
import app.poster.common.AppSettings;
import app.poster.prefs.AdTimer;

import java.io.File;
import java.util.ArrayList;

public final class ImageDownloadClickListener implements View.OnClickListener {

    /**
     * Adapter whose outer fragment supplies the premium flag, activity, resources, cache folder
     * and image list.
     */
    public final ArtworkPageFragment.ImageAdapter parent;
    /**
     * Index into the fragment's image list, fixed when the listener is created for a tile.
     */
    public final int position;

    @Override
    public final void onClick(View view) {
        Application application;
        ImageRequest request;
        // The two branches differ only in the ad check: premium users skip it.
        if (!parent.outer.isPremium) {
            long currentTimeMillis = System.currentTimeMillis();
            Activity activity = parent.outer.getActivity();
            // Once the ad interval has passed, the download waits for the ad first.
            if (currentTimeMillis - AdTimer.getLastAdTime(activity) > AdManager.getAdInterval()) {
                AdManager adManager = AdManager.getInstance();
                adManager.showInterstitial(new DownloadAfterAdCallback(this));
                return;
            }
            // Not cancelable, so a back press cannot close it while the request runs.
            ProgressDialog progressDialog = new ProgressDialog(parent.outer.getActivity());
            progressDialog.setMessage(parent.outer.getResources().getString(R.string.plzwait));
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Folder handed to the save listener as the destination for the downloaded bitmap.
            File outfile = parent.outer.getCacheFolder(parent.outer.getContext());
            application = Application.Companion.getInstance();
            StringBuilder urlBuilder = new StringBuilder(AppSettings.INSTANCE.getImageUrl());
            ArrayList<ImgBG> images = ArtworkPageFragment.getImageList(parent.outer);
            // The URL is the image address setting plus the image name at this position, so the
            // position must still be valid in the current list.
            String url = urlBuilder.append(images.get(position).getImageName()).toString();
            BitmapSaveListener listener = new BitmapSaveListener(progressDialog, outfile);
            DismissOnErrorListener errorListener = new DismissOnErrorListener(progressDialog);
            // A max width and height of 0 mean Volley does not scale the bitmap down, and a null
            // config leaves decoding at its default.
            request = new ImageRequest(url, listener, 0, 0, null, errorListener);
        } else {
            Activity activity = parent.outer.getActivity();
            ProgressDialog progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(parent.outer.getResources().getString(R.string.plzwait));
            progressDialog.setCancelable(false);
            progressDialog.show();
            File outfile = parent.outer.getCacheFolder(parent.outer.getContext());
            application = Application.Companion.getInstance();
            StringBuilder urlBuilder = new StringBuilder(AppSettings.INSTANCE.getImageUrl());
            ArrayList<ImgBG> images = ArtworkPageFragment.getImageList(parent.outer);
            String url = urlBuilder.append(images.get(position).getImageName()).toString();
            BitmapSaveListener listener = new BitmapSaveListener(progressDialog, outfile);
            DismissOnErrorListener errorListener = new DismissOnErrorListener(progressDialog);
            request = new ImageRequest(url, listener, 0, 0, null, errorListener);
        }
        // Only reached with a request built by one of the two branches, because the ad path has
        // already returned.
        application.addToRequestQueue(request);
    }

    public ImageDownloadClickListener(ArtworkPageFragment.ImageAdapter adapter, int index) {
        this.parent = adapter;
        this.position = index;
    }
}
