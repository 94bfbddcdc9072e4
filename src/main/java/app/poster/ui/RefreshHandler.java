/*
 * Each onRefresh call passes the stored owner fragment to ColorImageFragment.refreshAfterDelay;
 * the handler keeps no other state.
 */
package app.poster.ui;

import app.poster.listener.RefreshListener;

/**
 * Delegates a pull-to-refresh to ColorImageFragment's delayed refresh.
 */
public final class RefreshHandler implements RefreshListener {

    public final ColorImageFragment owner;

    public RefreshHandler(ColorImageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        ColorImageFragment.refreshAfterDelay(owner);
    }
}
