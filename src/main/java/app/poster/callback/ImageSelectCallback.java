package app.poster.callback;

import com.brabelio.flyermaker.designer.graphic_builder.ImgBG;

import java.util.ArrayList;

/** A grid item was tapped: its image list, the chosen image's URL, the activity and an extra value. */
public interface ImageSelectCallback<A, B, C, D> {
    /**
     * The first argument is a new, empty list from every adapter shown here.
     */
    void onImageSelected(A a, ArrayList<ImgBG> images, B url, C activity, D extra);
}
