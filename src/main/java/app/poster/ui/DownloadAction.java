package app.poster.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.brabelio.flyermaker.designer.Application;
import com.brabelio.flyermaker.designer.R;
import com.brabelio.flyermaker.designer.graphic_builder.ImgBG;

import app.poster.callback.ImageSelectCallback;

import java.io.File;
import java.util.ArrayList;

/**
 * Starts a download of the URL in str with a blocking progress dialog. The result goes to
 * DownloadCallback, and the dialog is dismissed on error.
 */
public final class DownloadAction implements ImageSelectCallback<ArrayList<String>, Integer, String, Activity, String> {
    public final ShareFragment host;

    public DownloadAction(ShareFragment host) {
        this.host = host;
    }

    @Override
    public void onImageSelected(ArrayList<String> arrayList, ArrayList<ImgBG> arrayList2, String str, Activity activity, String str2) {
        if (arrayList2 == null) {
            g.b.b.g_2.a("arrayList2");
            throw null;
        } else if (str == null) {
            g.b.b.g_2.a("str");
            throw null;
        } else if (activity == null) {
            g.b.b.g_2.a("activity");
            throw null;
        } else if (str2 != null) {
            Log.e("data", "==" + str);
            ProgressDialog progressDialog = new ProgressDialog(host.y());
            progressDialog.setMessage(host.K().getString(R.string.plzwait));
            // The dialog cannot be cancelled, so only DownloadCallback or DismissDialogListener3
            // ever closes it.
            progressDialog.setCancelable(false);
            progressDialog.show();
            Context context = host.y();
            File cacheDir;
            // Prefers a "cachefolder" directory on external storage when it is mounted. If that
            // directory still isn't a directory after mkdirs, the app cache dir is used instead.
            if (g.b.b.g_2.a((Object) Environment.getExternalStorageState(), (Object) "mounted")) {
                File file = new File(Environment.getExternalStorageDirectory(), "cachefolder");
                if (!file.isDirectory()) {
                    file.mkdirs();
                }
                cacheDir = file;
            } else {
                cacheDir = null;
            }
            // When external storage is not mounted, cacheDir stays null and this check throws
            // rather than falling back.
            if (cacheDir != null) {
                if (!cacheDir.isDirectory()) {
                    if (context != null) {
                        cacheDir = context.getCacheDir();
                        g.b.b.g_2.a(cacheDir, "context!!.cacheDir");
                    } else {
                        g.b.b.g_2.a();
                        throw null;
                    }
                }
                Application application = Application.Companion.getInstance();
                if (application != null) {
                    // An image request with 0 for maximum width and height, and a null fourth
                    // argument.
                    application.addToRequestQueue(new d.a.c.a.i_2(str, new DownloadCallback<>(this, progressDialog, cacheDir), 0, 0, null, new DismissDialogListener3(progressDialog)));
                } else {
                    g.b.b.g_2.a();
                    throw null;
                }
            } else {
                g.b.b.g_2.a();
                throw null;
            }
        } else {
            g.b.b.g_2.a("str2");
            throw null;
        }
    }
}
