package app.poster.main.core.listeners;

import com.brabelio.flyermaker.designer.viewcontroller.Premium;

import app.poster.main.core.billing.DownloadCallback;

/**
 * Fills the product list once billing is set up. The error view is shown only when no product came.
 */
public final class UpdateBillingStatusRunnable implements Runnable {
    public final Premium premium;

    public UpdateBillingStatusRunnable(Premium premium) {
        this.premium = premium;
    }

    @Override
    public void run() {
        DownloadCallback adapter = Premium.getProductAdapter(premium);
        // The list is replaced before the notify. The adapter's selected index is kept as it was.
        adapter.products = Premium.getBillingProvider(premium).getBillingManager().queryProducts();
        adapter.notifyDataSetChanged();
        // An empty list, as when billing is not connected, shows the billing status instead of the
        // continue button.
        if (adapter.products.isEmpty()) {
            Premium.updateBillingStatus(premium);
        } else {
            Premium.accessSetProgressVisible(premium, false);
            Premium.accessSetContinueVisible(premium, true);
        }
    }
}
