/*
 * Download step run once an interstitial ad finishes, for the row whose SaveClickListener created
 * it. It shows a wait dialog that cannot be cancelled and gets an output file from
 * ImageListFragment. It then queues a Volley ImageRequest for the image at that row's position.
 * BitmapSaveListener receives the dialog and the file for a successful response.
 * DismissOnErrorListener receives the dialog for a failure.
 */
package app.poster.ui;

import android.app.ProgressDialog;

import com.android.volley.toolbox.ImageRequest;
import com.brabelio.flyermaker.designer.Application;
import com.brabelio.flyermaker.designer.R;
import com.brabelio.flyermaker.designer.graphic_builder.ImgBG;

import java.io.File;
import java.util.ArrayList;

import app.poster.ads.AdManager;
import app.poster.common.AppSettings;
import kotlin.jvm.internal.Intrinsics;

public final class ImageDownloadAction implements AdManager.AdLoadCallback {
    public final SaveClickListener wrapper;

    public ImageDownloadAction(SaveClickListener saveClickListener) {
        this.wrapper = saveClickListener;
    }

    @Override
    public void onAdFinished() {
        ProgressDialog progressDialog = new ProgressDialog(this.wrapper.host.outer.getActivity());
        progressDialog.setMessage(this.wrapper.host.outer.getResources().getString(R.string.plzwait));
        // setCancelable(false) stops the back button and outside taps from closing the dialog.
        progressDialog.setCancelable(false);
        progressDialog.show();
        ImageListFragment screen = this.wrapper.host.outer;
        File file = ImageListFragment.createOutputFile(screen, screen.getContext());
        Application application = Application.Companion.getInstance();
        if (application == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The download URL is the image address setting followed by the image name stored at the tapped
        // position.
        StringBuilder builder = new StringBuilder(AppSettings.INSTANCE.getImageUrl());
        ArrayList<ImgBG> list = ImageListFragment.getImageList(this.wrapper.host.outer);
        if (list == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Example: an image address setting of base/ and an item named a.png at the position give
        // base/a.png. A position outside the list makes get throw.
        String url = builder.append(list.get(this.wrapper.position).getImageName()).toString();
        BitmapSaveListener listener = new BitmapSaveListener(progressDialog, file);
        DismissOnErrorListener errorListener = new DismissOnErrorListener(progressDialog);
        // Width and height of 0 tell Volley not to limit the size of the decoded bitmap.
        application.addToRequestQueue(new ImageRequest(url, listener, 0, 0, null, errorListener));
    }
}
