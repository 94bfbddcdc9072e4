package app.poster.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls its callback once when the last item of the list comes into view; loading stays true
 * until the page is in and the owner sets it back to false.
 */
public class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private static final int VISIBLE_THRESHOLD = 1;
    private final LinearLayoutManager layoutManager;
    public boolean loading;
    public RefreshListener callback;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        // With a threshold of 1, this fires once the last item is visible. With 20 items, position
        // 19 visible gives 20 <= 20. An empty list fires too: 0 <= -1 + 1.
        if (!loading && totalItemCount <= lastVisibleItem + VISIBLE_THRESHOLD) {
            // loading is set before the callback, so further scroll events do nothing until the
            // owner clears it.
            loading = true;
            if (callback != null) {
                callback.onRefresh();
            }
        }
    }
}
