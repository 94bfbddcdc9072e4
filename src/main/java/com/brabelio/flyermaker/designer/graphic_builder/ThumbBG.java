package com.brabelio.flyermaker.designer.graphic_builder;

import java.util.ArrayList;

/** Gson model of the background/sticker answer: {"data": [categories of images]}. */
public class ThumbBG {
    /**
     * Each category holds its own image list. This is null if the answer lacks data.
     */
    private ArrayList<BGImage> data;

    public ArrayList<BGImage> getData() {
        return data;
    }
}
