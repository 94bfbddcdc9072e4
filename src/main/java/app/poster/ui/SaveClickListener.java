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
import app.poster.prefs.AdTimer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Saves the image at a grid position, first showing an ad when ads are on and the ad interval has
 * passed.
 */
public final class SaveClickListener implements View.OnClickListener {
    public final ImageListFragment.ImageListHolder host;
    public final int position;

    @Override
    public final void onClick(View view) {
        ImageListFragment screen = this.host.this$0;
        Application application;
        ImageRequest request;
        // With ads removed the else branch downloads at once with no ad check.
        if (!screen.adsRemoved) {
            long currentTimeMillis = System.currentTimeMillis();
            Activity activity = ImageListFragment.getHostActivity(this.host.this$0);
            if (activity == null) {
                Intrinsics.a();
                throw null;
            }
            // Once enough time has passed since the last ad, show one before downloading
            if (currentTimeMillis - AdTimer.getLastShownTime(activity) > AdManager.adInterval) {
                AdManager adManager = AdManager.getInstance();
                if (adManager == null) {
                    Intrinsics.a();
                    throw null;
                }
                // Returns without downloading here; ImageDownloadAction starts the download after
                // the ad closes.
                adManager.showAd(new ImageDownloadAction(this));
                return;
            }
            ProgressDialog progressDialog = new ProgressDialog(this.host.this$0.r());
            progressDialog.setMessage(this.host.this$0.K().getString(R.string.plzwait));
            progressDialog.setCancelable(false);
            progressDialog.show();
            ImageListFragment fragment = this.host.this$0;
            File file = ImageListFragment.createOutputFile(fragment, fragment.y());
            application = Application.Companion.getInstance();
            if (application == null) {
                Intrinsics.a();
                throw null;
            }
            StringBuilder builder = new StringBuilder("http://media.example/uploads/");
            ArrayList list = ImageListFragment.getImageList(this.host.this$0);
            if (list == null) {
                Intrinsics.a();
                throw null;
            }
            String url = builder.append(((ImgBG) list.get(this.position)).getImageName()).toString();
            // The first argument 0 marks the no-ad path; the ads-removed path passes 1 to the same
            // listener types.
            unnamed.ProgressDownloadCallback listener = new unnamed.ProgressDownloadCallback<>(0, progressDialog, file);
            unnamed.DownloadErrorListener errorListener = new unnamed.DownloadErrorListener(0, progressDialog);
            request = new ImageRequest(url, listener, 0, 0, null, errorListener);
        } else {
            ProgressDialog progressDialog = new ProgressDialog(screen.r());
            progressDialog.setMessage(this.host.this$0.K().getString(R.string.plzwait));
            progressDialog.setCancelable(false);
            progressDialog.show();
            ImageListFragment fragment = this.host.this$0;
            File file = ImageListFragment.createOutputFile(fragment, fragment.y());
            application = Application.Companion.getInstance();
            if (application == null) {
                Intrinsics.a();
                throw null;
            }
            StringBuilder builder = new StringBuilder("http://media.example/uploads/");
            ArrayList list = ImageListFragment.getImageList(this.host.this$0);
            if (list == null) {
                Intrinsics.a();
                throw null;
            }
            String url = builder.append(((ImgBG) list.get(this.position)).getImageName()).toString();
            unnamed.ProgressDownloadCallback listener = new unnamed.ProgressDownloadCallback<>(1, progressDialog, file);
            unnamed.DownloadErrorListener errorListener = new unnamed.DownloadErrorListener(1, progressDialog);
            request = new ImageRequest(url, listener, 0, 0, null, errorListener);
        }
        // Both branches build the request with the same URL and file; only the listener mode
        // differs.
        application.addToRequestQueue(request);
    }

    public SaveClickListener(ImageListFragment.ImageListHolder imageListHolder, int i) {
        this.host = imageListHolder;
        this.position = i;
    }
}
