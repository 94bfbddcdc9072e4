/*
 * Tells the template grid's GridLayoutManager how many spans each item takes, based on the
 * adapter's view type at that position.
 */
package app.poster.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import app.poster.adapter.ArtworkAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final TemplateGridFragment host;

    public GridSpanSizeLookup(TemplateGridFragment templateGridFragment) {
        this.host = templateGridFragment;
    }

    @Override
    public int getSpanSize(int position) {
        ArtworkAdapter adapter = TemplateGridFragment.getAdapter(this.host);
        if (adapter != null) {
            // View type 0 takes one span and view type 1 takes three; any other type returns -1.
            // For example, a position whose type is 1 gets 3.
            int viewType = adapter.getItemViewType(position);
            if (viewType == 0) {
                return 1;
            }
            if (viewType != 1) {
                return -1;
            }
            return 3;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
