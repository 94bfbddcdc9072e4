/*
 * Runs the download step of a sticker tap once the ad has finished. It shows a wait dialog that
 * cannot be cancelled and builds the image address from the server prefix and the tapped entry of
 * the fragment's list. It then queues a Volley image request: BitmapSaveListener receives the
 * bitmap and the cache folder, and DismissOnErrorListener closes the dialog on failure.
 */
package app.poster.ui;

import android.app.ProgressDialog;

import com.android.volley.toolbox.ImageRequest;
import com.brabelio.flyermaker.designer.Application;
import com.brabelio.flyermaker.designer.R;

import java.io.File;

import app.poster.ads.AdManager;
import app.poster.common.AppSettings;

/**
 * Runs once the interstitial ad is closed, then downloads the tapped sticker image; it is the ad
 * path of ImageDownloadClickListener.
 */
public final class DownloadAfterAdCallback implements AdManager.AdLoadCallback {
    public final ImageDownloadClickListener click;

    public DownloadAfterAdCallback(ImageDownloadClickListener imageDownloadClickListener) {
        this.click = imageDownloadClickListener;
    }

    @Override
    public void onAdFinished() {
        // The fragment is reached through the listener's adapter, which holds it as outer.
        ArtworkPageFragment fragment = click.parent.outer;
        ProgressDialog progressDialog = new ProgressDialog(fragment.getActivity());
        progressDialog.setMessage(fragment.getResources().getString(R.string.plzwait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        File folder = fragment.getCacheFolder(fragment.getContext());
        String url = AppSettings.INSTANCE.getImageUrl() + ArtworkPageFragment.getImageList(fragment).get(click.position).getImageName();
        // A maximum width and height of 0 keep the image at its full decoded size.
        Application.getInstance().addToRequestQueue(new ImageRequest(url, new BitmapSaveListener(progressDialog, folder), 0, 0, null, new DismissOnErrorListener(progressDialog)));
    }
}
