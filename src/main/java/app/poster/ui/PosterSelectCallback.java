/*
 * Receives an image selection and forwards it to StickerFragment's static callback. An empty str
 * sends the background list with str2. Otherwise it passes str and str2 with the fixed values 0
 * and 34.
 */
package app.poster.ui;

import android.app.Activity;

import com.brabelio.flyermaker.designer.graphic_builder.ImgBG;

import java.util.ArrayList;
import java.util.Objects;

import app.poster.callback.ImageSelectCallback;
import app.poster.listener.FragmentCallback;

/**
 * Forwards a selected image or background list to StickerFragment's callback.
 */
public final class PosterSelectCallback implements ImageSelectCallback<ArrayList<String>, String, Activity, String> {
    @Override
    public void onImageSelected(ArrayList<String> arrayList, ArrayList<ImgBG> arrayList2, String str, Activity activity, String str2) {
        // Each of these arguments must be non-null or IllegalArgumentException is thrown;
        // arrayList is neither checked nor read.
        if (arrayList2 == null) {
            throw new IllegalArgumentException("arrayList2");
        } else if (str == null) {
            throw new IllegalArgumentException("str");
        } else if (activity == null) {
            throw new IllegalArgumentException("activity");
        } else if (str2 == null) {
            throw new IllegalArgumentException("str2");
        } else if (Objects.equals(str, "")) {
            FragmentCallback fragCallback = StickerFragment.callback;
            if (fragCallback != null) {
                fragCallback.onBackgroundListSelected(arrayList2, 0, str2);
                return;
            }
            // The static callback must be set by the time a selection arrives; a null callback
            // throws on either path.
            throw new NullPointerException();
        } else {
            FragmentCallback fragCallback2 = StickerFragment.callback;
            if (fragCallback2 != null) {
                // The two leading ints are passed exactly as written, with str and str2 after
                // them.
                fragCallback2.onResult(0, 34, str, str2);
            } else {
                throw new NullPointerException();
            }
        }
    }
}
