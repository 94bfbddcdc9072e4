package app.poster.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;

import com.android.volley.toolbox.ImageRequest;
import com.brabelio.flyermaker.designer.Application;
import com.brabelio.flyermaker.designer.R;
import com.brabelio.flyermaker.designer.graphic_builder.ImgBG;

import app.poster.ads.AdManager;
import app.poster.prefs.AdTimer;
import unnamed.DialogDismissErrorListener;
import unnamed.ImageFileSaver;

import java.io.File;
import java.util.ArrayList;

/**
 * Downloads the tapped artwork image to the cache folder, placing an interstitial ad first for
 * non-premium users when it is due.
 */
public final class ImageDownloadClickListener implements View.OnClickListener {

    public final ArtworkPageFragment.ImageAdapter parent;
    public final int position;

    @Override
    public final void onClick(View view) {
        Application application;
        ImageRequest request;
        // The two branches differ only in the flag passed to the saver and error listener: 0 for
        // non-premium, 1 for premium.
        if (!parent.outer.isPremium) {
            long currentTimeMillis = System.currentTimeMillis();
            Activity activity = parent.outer.r();
            // Once the ad interval has passed, the download waits for the ad first.
            if (currentTimeMillis - AdTimer.getLastAdTime(activity) > AdManager.adInterval) {
                AdManager adManager = AdManager.getInstance();
                adManager.showInterstitial(new DownloadAfterAdCallback(this));
                return;
            }
            ProgressDialog progressDialog = new ProgressDialog(parent.outer.r());
            progressDialog.setMessage(parent.outer.K().getString(R.string.plzwait));
            progressDialog.setCancelable(false);
            progressDialog.show();
            ArtworkPageFragment stickerFragment = parent.outer;
            File outfile = stickerFragment.getCacheFolder(stickerFragment.y());
            application = Application.Companion.getInstance();
            StringBuilder urlBuilder = new StringBuilder("http://images.example/uploads/");
            ArrayList images = ArtworkPageFragment.getImageList(parent.outer);
            // The URL is the fixed uploads prefix plus the image name at this position, so the
            // position must still be valid in the current list.
            String url = urlBuilder.append(((ImgBG) images.get(position)).getImageName()).toString();
            ImageFileSaver listener = new ImageFileSaver<>(0, progressDialog, outfile);
            DialogDismissErrorListener errorListener = new DialogDismissErrorListener(0, progressDialog);
            request = new ImageRequest(url, listener, 0, 0, null, errorListener);
        } else {
            Activity activity2 = parent.outer.r();
            ProgressDialog progressDialog2 = new ProgressDialog(activity2);
            progressDialog2.setMessage(parent.outer.K().getString(R.string.plzwait));
            progressDialog2.setCancelable(false);
            progressDialog2.show();
            ArtworkPageFragment stickerFragment2 = parent.outer;
            File outfile2 = stickerFragment2.getCacheFolder(stickerFragment2.y());
            application = Application.Companion.getInstance();
            StringBuilder urlBuilder2 = new StringBuilder("http://images.example/uploads/");
            ArrayList images2 = ArtworkPageFragment.getImageList(parent.outer);
            String url2 = urlBuilder2.append(((ImgBG) images2.get(position)).getImageName()).toString();
            ImageFileSaver listener2 = new ImageFileSaver<>(1, progressDialog2, outfile2);
            DialogDismissErrorListener errorListener2 = new DialogDismissErrorListener(1, progressDialog2);
            request = new ImageRequest(url2, listener2, 0, 0, null, errorListener2);
        }
        // Both branches end here, which is why application and request are assigned in each one.
        application.addToRequestQueue(request);
    }

    public ImageDownloadClickListener(ArtworkPageFragment.ImageAdapter adapter, int index) {
        this.parent = adapter;
        this.position = index;
    }
}
