/*
 * Image-select callback that turns a choice into a FragmentCallback.onResult call on the owner
 * fragment, passing 0 and 34 along with str and str2.
 */
package app.poster.ui;

import android.app.Activity;

import com.brabelio.flyermaker.designer.graphic_builder.ImgBG;

import app.poster.callback.ImageSelectCallback;
import app.poster.listener.FragmentCallback;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards an image choice to the ColorImageFragment's FragmentCallback. It fails fast if any argument
 * except the first is null, or if no callback is set.
 */
public final class SelectionHandler implements ImageSelectCallback<ArrayList<String>, String, Activity, String> {
    public final ColorImageFragment owner;

    public SelectionHandler(ColorImageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onImageSelected(ArrayList<String> arrayList, ArrayList<ImgBG> arrayList2, String str, Activity activity, String str2) {
        if (arrayList2 == null) {
            Intrinsics.throwNpe("arrayList2");
            throw null;
        } else if (str == null) {
            Intrinsics.throwNpe("str");
            throw null;
        } else  if (activity == null) {
            Intrinsics.throwNpe("activity");
            throw null;
        } else if (str2 != null) {
            // The callback is fetched from the fragment on each selection rather than stored here,
            // so whatever is set on the fragment at that moment receives the result.
            FragmentCallback callback = owner.getCallback();
            if (callback != null) {
                callback.onResult(0, 34, str, str2);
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
