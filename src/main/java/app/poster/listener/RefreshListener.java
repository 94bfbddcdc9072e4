package app.poster.listener;

/** Asked for the next page when the list is scrolled to its end. */
public interface RefreshListener {
    /**
     * Runs from onScrolled. No further call comes until the owner sets loading back to false.
     */
    void onRefresh();
}
