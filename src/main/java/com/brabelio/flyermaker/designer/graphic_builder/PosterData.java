package com.brabelio.flyermaker.designer.graphic_builder;

import java.util.ArrayList;

/** Gson model of the template answer: {"posters": [posters]}. */
public class PosterData {
    /**
     * This is null if the answer has no posters field.
     */
    private ArrayList<PosterCo> posters;

    public ArrayList<PosterCo> getPosters() {
        return posters;
    }
}
