/*
 * Span-size lookup that reads the owner fragment's ImageAdapter for each position: a non-null item
 * takes one span and a null item takes three.
 */
package app.poster.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import app.poster.adapter.ImageAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final ColorImageFragment owner;

    public GridSpanLookup(ColorImageFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public int getSpanSize(int position) {
        // Throws if the fragment's adapter is not set yet, and items.get has no bounds check, so
        // position must lie within adapter.items.
        ImageAdapter adapter = owner.getAdapter();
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
        Intrinsics.throwNpe();
        throw null;
    }
}
