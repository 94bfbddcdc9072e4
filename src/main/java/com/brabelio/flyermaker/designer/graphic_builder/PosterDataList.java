package com.brabelio.flyermaker.designer.graphic_builder;

import java.util.ArrayList;

/** Gson model of the category list answer: {"data": [categories]}. */
public class PosterDataList {
    /**
     * This stays null when the answer carries no data field.
     */
    private ArrayList<PosterList> data;

    public ArrayList<PosterList> getData() {
        return data;
    }
}
