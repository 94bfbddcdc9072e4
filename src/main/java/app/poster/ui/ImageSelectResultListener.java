/*
 * Callback for an image choice on the template grid. After null checks on four of its arguments,
 * it forwards str to the fragment's ImageDownloader2 through launch, with 0, 1001 and an empty
 * string as the other arguments.
 */
package app.poster.ui;

import android.app.Activity;

import com.brabelio.flyermaker.designer.graphic_builder.ImgBG;

import java.util.ArrayList;

import app.poster.callback.ImageDownloader2;
import app.poster.callback.ImageSelectCallback;
import kotlin.jvm.internal.Intrinsics;

public final class ImageSelectResultListener implements ImageSelectCallback<ArrayList<String>, String, Activity, String> {
    public final TemplateGridFragment host;

    public ImageSelectResultListener(TemplateGridFragment templateGridFragment) {
        this.host = templateGridFragment;
    }

    @Override
    public void onImageSelected(ArrayList<String> arrayList, ArrayList<ImgBG> arrayList2, String str, Activity activity, String str2) {
        // Each check throws a NullPointerException named after its argument, so a null value stops
        // the call before anything is launched.
        if (arrayList2 == null) {
            Intrinsics.throwNpe("arrayList2");
            throw null;
        }
        if (str == null) {
            Intrinsics.throwNpe("str");
            throw null;
        }
        if (activity == null) {
            Intrinsics.throwNpe("activity");
            throw null;
        }
        if (str2 == null) {
            Intrinsics.throwNpe("str2");
            throw null;
        }
        // A null ImageDownloader2 from the fragment throws only after all the argument checks have
        // passed.
        ImageDownloader2 host = TemplateGridFragment.getHost(this.host);
        if (host != null) {
            host.launch(0, 1001, str, "");
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
