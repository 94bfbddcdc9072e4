package com.brabelio.flyermaker.designer.graphic_builder;

import java.util.ArrayList;

/**
 * Holds the list a grid screen shows (images, sticker rows or backgrounds). Its adapter is built
 * on this same list, so what is added here shows after notifyDataSetChanged.
 */
public class Provider {
    /** How many entries each page adds. */
    public static final int PAGE_SIZE = 12;
    private final ArrayList imageList = new ArrayList();
    private final ArrayList allItems = new ArrayList();

    /** Keeps the whole list and shows its first page. */
    @SuppressWarnings("unchecked")
    public void setImageList(ArrayList<?> list) {
        // The given list's items are copied in, so later changes to that list do not show here.
        allItems.clear();
        allItems.addAll(list);
        imageList.clear();
        loadMore();
    }

    public ArrayList getImageList() {
        return imageList;
    }

    /** The server sends each list whole; this adds its next page to the shown list. */
    @SuppressWarnings("unchecked")
    public ArrayList loadMore() {
        // The end is clamped to the full size, so the last page may be short and a call at the end
        // adds nothing. For example, 30 items show 12, then 24, then 30.
        int end = Math.min(imageList.size() + PAGE_SIZE, allItems.size());
        imageList.addAll(allItems.subList(imageList.size(), end));
        return imageList;
    }
}
