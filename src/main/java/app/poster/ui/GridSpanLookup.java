package app.poster.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import app.poster.adapter.ImageAdapter;

public final class GridSpanLookup extends GridLayoutManager.c_2 {
    public final LoadMoreScreen owner;

    public GridSpanLookup(LoadMoreScreen owner) {
        super();
        this.owner = owner;
    }

    /**
     * Span size per position in a 3-column grid. A normal item takes 1 column and the loading row
     * takes all 3. The -1 branch cannot be reached, because spanType is only ever 0 or 1.
     */
    @Override
    public int a(int position) {
        ImageAdapter adapter = LoadMoreScreen.getAdapter(owner);
        if (adapter != null) {
            // a null item is the loading row and spans the whole grid
            int spanType = adapter.items.get(position) == null ? 1 : 0;
            if (spanType == 0) {
                return 1;
            }
            if (spanType != 1) {
                return -1;
            }
            return 3;
        }
        g.b.b.g_2.a();
        throw null;
    }
}
