/*
 * Holds one product for one manager; each run passes that product to the manager's
 * launchPurchaseFlow.
 */
package app.ui.billing;

import app.poster.main.core.billing.PageLoadListener;

import d.a.a.a.F;

/**
 * Starts the purchase flow of one product.
 */
public final class PurchaseRunnable implements Runnable {
    public final PageLoadListener manager;
    public final F product;

    public PurchaseRunnable(PageLoadListener manager, F product) {
        this.manager = manager;
        this.product = product;
    }

    @Override
    public void run() {
        manager.launchPurchaseFlow(product);
    }
}
