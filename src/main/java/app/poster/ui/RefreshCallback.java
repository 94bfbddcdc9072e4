/*
 * Answers a refresh request by calling StickerFragment's static refreshAfterDelay for the owning
 * fragment.
 */
package app.poster.ui;

import app.poster.listener.RefreshListener;

public final class RefreshCallback implements RefreshListener {
    public final StickerFragment owner;

    public RefreshCallback(StickerFragment stickerFragment) {
        this.owner = stickerFragment;
    }

    @Override
    public void onRefresh() {
        StickerFragment.refreshAfterDelay(owner);
    }
}
