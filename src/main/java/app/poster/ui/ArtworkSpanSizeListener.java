package app.poster.ui;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Span sizes of the artwork grid: an image takes one of the three columns, the loading row the
 * whole width.
 */
public final class ArtworkSpanSizeListener extends GridLayoutManager.SpanSizeLookup {
    public final ShareFragment host;

    public ArtworkSpanSizeListener(ShareFragment shareFragment) {
        this.host = shareFragment;
    }

    @Override
    public int getSpanSize(int position) {
        // View type 1 is the loading row. 3 must equal the grid's span count so that the row fills
        // the whole width.
        return host.adapter.getItemViewType(position) == 1 ? 3 : 1;
    }
}
