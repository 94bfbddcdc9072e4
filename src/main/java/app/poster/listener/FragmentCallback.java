package app.poster.listener;

import com.brabelio.flyermaker.designer.graphic_builder.ImgBG;

import java.util.ArrayList;

/** The host activity takes what a picker fragment chose. */
public interface FragmentCallback {
    /** An image: result code, request code, the image's URL or path and an extra value. */
    void onResult(int resultCode, int requestCode, String path, String extra);

    /** A list of backgrounds with a request code and a title. */
    void onBackgroundListSelected(ArrayList<ImgBG> images, int requestCode, String title);
}
