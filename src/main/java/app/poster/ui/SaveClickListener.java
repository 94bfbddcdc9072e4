/*
 * Click handler for one row of the image list that saves the image at its position. Without ad
 * removal, if the time since the last ad exceeds AdManager's interval, it shows an interstitial.
 * In that case ImageDownloadAction does the download once the ad finishes. Otherwise, and whenever
 * ads are removed, it downloads at once. Each download shows a wait dialog that cannot be
 * cancelled and creates the output file. It then queues a Volley ImageRequest; the success
 * listener gets the dialog and the file, and the error listener gets the dialog.
 */
package app.poster.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;

import com.android.volley.toolbox.ImageRequest;
import com.brabelio.flyermaker.designer.Application;
import com.brabelio.flyermaker.designer.R;
import com.brabelio.flyermaker.designer.graphic_builder.ImgBG;

import java.io.File;
import java.util.ArrayList;

import app.poster.ads.AdManager;
import app.poster.common.AppSettings;
import app.poster.prefs.AdTimer;
import kotlin.jvm.internal.Intrinsics;

public final class SaveClickListener implements View.OnClickListener {
    /**
     * Row holder whose outer fragment supplies the activity, image list, ad setting and output
     * file.
     */
    public final ImageListFragment.ImageListHolder host;
    /**
     * Index into the fragment's image list, set at construction but read only on click. If the
     * list has shrunk since then, get can throw.
     */
    public final int position;

    @Override
    public final void onClick(View view) {
        ImageListFragment screen = this.host.outer;
        Application application;
        ImageRequest request;
        // When adsRemoved is true, the time check and the ad are skipped entirely.
        if (!screen.adsRemoved) {
            // The gap is measured in the units of currentTimeMillis. For example, a last ad at
            // 1,000,000 and a current time of 1,200,000 give 200,000, which shows an ad only if
            // the interval is smaller.
            long currentTimeMillis = System.currentTimeMillis();
            Activity activity = ImageListFragment.getHostActivity(this.host.outer);
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Once enough time has passed since the last ad, show one before downloading
            if (currentTimeMillis - AdTimer.getLastAdTime(activity) > AdManager.getAdInterval()) {
                AdManager adManager = AdManager.getInstance();
                if (adManager == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Nothing is queued on this path; the download starts only when
                // ImageDownloadAction's onAdFinished is called.
                adManager.showInterstitial(new ImageDownloadAction(this));
                return;
            }
            // When no ad is due, the download starts now, with the same steps as the ads-removed
            // branch below.
            ProgressDialog progressDialog = new ProgressDialog(this.host.outer.getActivity());
            progressDialog.setMessage(this.host.outer.getResources().getString(R.string.plzwait));
            progressDialog.setCancelable(false);
            progressDialog.show();
            File file = ImageListFragment.createOutputFile(screen, screen.getContext());
            application = Application.Companion.getInstance();
            if (application == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            StringBuilder builder = new StringBuilder(AppSettings.INSTANCE.getImageUrl());
            ArrayList<ImgBG> list = ImageListFragment.getImageList(this.host.outer);
            if (list == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Example: an image address setting of base/ and an item named a.png give the URL
            // base/a.png.
            String url = builder.append(list.get(this.position).getImageName()).toString();
            BitmapSaveListener listener = new BitmapSaveListener(progressDialog, file);
            DismissOnErrorListener errorListener = new DismissOnErrorListener(progressDialog);
            // Width and height of 0 tell Volley not to limit the size of the decoded bitmap.
            request = new ImageRequest(url, listener, 0, 0, null, errorListener);
        } else {
            // With ads removed, the same download runs with no time check and no ad.
            ProgressDialog progressDialog = new ProgressDialog(screen.getActivity());
            progressDialog.setMessage(this.host.outer.getResources().getString(R.string.plzwait));
            progressDialog.setCancelable(false);
            progressDialog.show();
            File file = ImageListFragment.createOutputFile(screen, screen.getContext());
            application = Application.Companion.getInstance();
            if (application == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            StringBuilder builder = new StringBuilder(AppSettings.INSTANCE.getImageUrl());
            ArrayList<ImgBG> list = ImageListFragment.getImageList(this.host.outer);
            if (list == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            String url = builder.append(list.get(this.position).getImageName()).toString();
            BitmapSaveListener listener = new BitmapSaveListener(progressDialog, file);
            DismissOnErrorListener errorListener = new DismissOnErrorListener(progressDialog);
            request = new ImageRequest(url, listener, 0, 0, null, errorListener);
        }
        // Both branches build the request with the same URL and file.
        application.addToRequestQueue(request);
    }

    public SaveClickListener(ImageListFragment.ImageListHolder imageListHolder, int i) {
        this.host = imageListHolder;
        this.position = i;
    }
}
