package app.poster.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.android.volley.toolbox.ImageRequest;
import com.brabelio.flyermaker.designer.Application;
import com.brabelio.flyermaker.designer.R;
import com.brabelio.flyermaker.designer.graphic_builder.ImgBG;

import app.poster.callback.ImageSelectCallback;

import java.io.File;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

/**
 * Starts a download of the URL in str with a blocking progress dialog. The result goes to
 * BitmapSaveListener, and the dialog is dismissed on error.
 */
public final class DownloadAction implements ImageSelectCallback<ArrayList<String>, String, Activity, String> {
    public final ShareFragment host;

    public DownloadAction(ShareFragment host) {
        this.host = host;
    }

    @Override
    public void onImageSelected(ArrayList<String> arrayList, ArrayList<ImgBG> arrayList2, String str, Activity activity, String str2) {
        if (arrayList2 == null) {
            Intrinsics.throwNpe("arrayList2");
            throw null;
        } else if (str == null) {
            Intrinsics.throwNpe("str");
            throw null;
        } else if (activity == null) {
            Intrinsics.throwNpe("activity");
            throw null;
        } else if (str2 != null) {
            Log.e("data", "==" + str);
            ProgressDialog progressDialog = new ProgressDialog(host.getContext());
            progressDialog.setMessage(host.getResources().getString(R.string.plzwait));
            // The dialog cannot be cancelled, so only BitmapSaveListener or DismissOnErrorListener
            // ever closes it.
            progressDialog.setCancelable(false);
            progressDialog.show();
            Context context = host.getContext();
            File cacheDir;
            // Prefers a "cachefolder" directory on external storage when it is mounted. When it is
            // not mounted, or that directory still isn't a directory after mkdirs, the app cache
            // dir is used instead.
            if (Intrinsics.areEqual(Environment.getExternalStorageState(), "mounted")) {
                File file = new File(Environment.getExternalStorageDirectory(), "cachefolder");
                if (!file.isDirectory()) {
                    file.mkdirs();
                }
                cacheDir = file;
            } else {
                cacheDir = context.getCacheDir();
            }
            if (cacheDir != null) {
                if (!cacheDir.isDirectory()) {
                    if (context != null) {
                        cacheDir = context.getCacheDir();
                        Intrinsics.checkExpressionValueIsNotNull(cacheDir, "context!!.cacheDir");
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
                Application application = Application.Companion.getInstance();
                if (application != null) {
                    // An image request with 0 for maximum width and height, and a null decode config.
                    application.addToRequestQueue(new ImageRequest(str, new BitmapSaveListener(progressDialog, cacheDir), 0, 0, null, new DismissOnErrorListener(progressDialog)));
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe("str2");
            throw null;
        }
    }
}
