/*
 * Starts a purchase of the product the user selected on the premium screen. It reads the product
 * adapter's list and selected index. It then gets the billing manager through the screen's billing
 * provider and wraps the product in a PurchaseRunnable. Nothing happens if the adapter, its list,
 * the provider or the manager is missing.
 */
package app.ui.listeners;

import android.view.View;

import com.brabelio.flyermaker.designer.viewcontroller.Premium;

import app.poster.main.core.billing.DownloadCallback;
import app.poster.main.core.billing.ImageAdapterScreen;
import app.poster.main.core.billing.PageLoadListener;
import app.ui.billing.PurchaseRunnable;

public final class PremiumItemClickListener implements View.OnClickListener {
    public final Premium premium;

    public PremiumItemClickListener(Premium premium) {
        this.premium = premium;
    }

    public final void onClick(View view) {
        d.a.a.a.F product = null;
        DownloadCallback adapter = Premium.getProductAdapter(this.premium);
        if (adapter != null) {
            // An empty list is treated as no adapter, so products.get is never called when there
            // is nothing to select.
            if (adapter.products.size() <= 0) {
                adapter = null;
            }
            if (adapter != null) {
                // selectedIndex must be inside the list; with three products it has to be 0, 1 or
                // 2.
                product = adapter.products.get(adapter.selectedIndex);
            }
        }
        if (product != null && Premium.getBillingProvider(this.premium) != null) {
            ImageAdapterScreen provider = Premium.getBillingProvider(this.premium);
            if (provider != null) {
                PageLoadListener manager = provider.getBillingManager();
                if (manager != null) {
                    PurchaseRunnable purchase = new PurchaseRunnable(manager, product);
                    // Start right away when billing is connected, otherwise once it is
                    if (manager.connectionState == PageLoadListener.CONNECTED) {
                        purchase.run();
                    } else {
                        manager.runWhenConnected((Runnable) purchase);
                    }
                }
            }
        }
    }
}
