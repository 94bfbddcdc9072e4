package com.brabelio.flyermaker.designer.graphic_builder;

import java.util.ArrayList;

/** Gson model of one image category: a title and its images. */
public class BGImage {
    private String title;
    /**
     * Each entry names one file. The list is null when the JSON lacks it.
     */
    private ArrayList<ImgBG> images;

    public String getTitle() {
        return title;
    }

    public ArrayList<ImgBG> getImages() {
        return images;
    }
}
