package com.brabelio.flyermaker.designer.graphic_builder;

import java.util.ArrayList;

/** Gson model of one category: its id, name and template thumbnails. */
public class PosterList {
    private int catId;
    private String catName;
    private ArrayList<ThumbInfo> thumbs;

    public int getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }

    public ArrayList<ThumbInfo> getThumbs() {
        return thumbs;
    }

    /**
     * Returns the name, so a plain adapter over categories shows names.
     */
    @Override
    public String toString() {
        return catName;
    }
}
