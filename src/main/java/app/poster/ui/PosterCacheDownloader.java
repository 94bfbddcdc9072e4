/*
 * Handles a background image chosen from the list. A non-empty URL starts a Volley download into a
 * cache folder behind a non-cancelable progress dialog, with a BitmapSaveListener given the dialog
 * and folder. An empty URL instead passes the image list, the number 1 and the URL to the static
 * StickerFragment callback, if one is set.
 */
package app.poster.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;

import com.android.volley.toolbox.ImageRequest;
import com.brabelio.flyermaker.designer.Application;
import com.brabelio.flyermaker.designer.R;
import com.brabelio.flyermaker.designer.graphic_builder.ImgBG;

import app.poster.callback.ImageSelectCallback;
import app.poster.listener.FragmentCallback;

import java.io.File;
import java.util.ArrayList;

public final class PosterCacheDownloader implements ImageSelectCallback<ArrayList<String>, String, Activity, String> {

    public final ImageBackgroundFragment owner;

    @Override
    public void onImageSelected(ArrayList<String> arrayList, ArrayList<ImgBG> images, String url, Activity activity, String extra) {
        // The url must not be null, since equals is called on it.
        if (!url.equals("")) {
            final ProgressDialog progressDialog = new ProgressDialog(owner.getContext());
            progressDialog.setMessage(owner.getResources().getString(R.string.plzwait));
            progressDialog.setCancelable(false);
            progressDialog.show();
            Context context = owner.getContext();
            // Prefer a folder on external storage, else the app's cache directory.
            File file = null;
            // "mounted" is the value of Environment.MEDIA_MOUNTED, meaning external storage is
            // readable and writable.
            if ("mounted".equals(Environment.getExternalStorageState())) {
                file = new File(Environment.getExternalStorageDirectory(), "cachefolder");
                // mkdirs can fail; the isDirectory check below catches that and falls back to the
                // cache directory.
                if (!file.isDirectory()) {
                    file.mkdirs();
                }
            }
            if (file == null || !file.isDirectory()) {
                file = context.getCacheDir();
            }
            Application application = Application.Companion.getInstance();
            application.addToRequestQueue(new ImageRequest(url, new BitmapSaveListener(progressDialog, file), 0, 0, null, new DismissOnErrorListener(progressDialog)));
            return;
        }
        // A static field; when no callback is registered, the selection is dropped.
        FragmentCallback callback = StickerFragment.callback;
        if (callback != null) {
            callback.onBackgroundListSelected(images, 1, url);
        }
    }

    public PosterCacheDownloader(ImageBackgroundFragment fragment) {
        this.owner = fragment;
    }
}
