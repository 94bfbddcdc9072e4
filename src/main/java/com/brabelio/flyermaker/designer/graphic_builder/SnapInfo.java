package com.brabelio.flyermaker.designer.graphic_builder;

import java.util.ArrayList;

/** One row of the sticker snap list: its snap gravity, title and images. */
public class SnapInfo {
    /**
     * Fixed at construction. The images list is held as given, not copied.
     */
    private final int gravity;
    private final String title;
    private final ArrayList<ImgBG> images;

    public SnapInfo(int gravity, String title, ArrayList<ImgBG> images) {
        this.gravity = gravity;
        this.title = title;
        this.images = images;
    }

    public int getGravity() {
        return gravity;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<ImgBG> getImages() {
        return images;
    }
}
