package app.poster.ui;

import android.app.Activity;

import com.brabelio.flyermaker.designer.graphic_builder.ImgBG;

import app.poster.callback.ImageSelectCallback;
import app.poster.listener.FragmentCallback;

import java.util.ArrayList;

/**
 * Forwards an image choice to the LoadMoreScreen's FragmentCallback. It fails fast if any argument
 * except the first is null, or if no callback is set.
 */
public final class SelectionHandler implements ImageSelectCallback<ArrayList<String>, Integer, String, Activity, String> {
    public final LoadMoreScreen owner;

    public SelectionHandler(LoadMoreScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onImageSelected(ArrayList<String> arrayList, ArrayList<ImgBG> arrayList2, String str, Activity activity, String str2) {
        if (arrayList2 == null) {
            g.b.b.g_2.a("arrayList2");
            throw null;
        } else if (str == null) {
            g.b.b.g_2.a("str");
            throw null;
        } else  if (activity == null) {
            g.b.b.g_2.a("activity");
            throw null;
        } else if (str2 != null) {
            FragmentCallback callback = LoadMoreScreen.getCallback(owner);
            if (callback != null) {
                // The fixed codes 0 and 34 are passed along with both strings. The receiver tells
                // this result apart by those codes.
                callback.onResult(0, 34, str, str2);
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
