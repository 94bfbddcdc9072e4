package app.poster.ui;

import app.poster.listener.RefreshListener;

/**
 * Delegates a pull-to-refresh to LoadMoreScreen's delayed refresh.
 */
public final class RefreshHandler implements RefreshListener {

    public final LoadMoreScreen owner;

    public RefreshHandler(LoadMoreScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        LoadMoreScreen.refreshAfterDelay(owner);
    }
}
