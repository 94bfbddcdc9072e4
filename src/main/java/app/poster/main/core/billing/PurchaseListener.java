package app.poster.main.core.billing;

import d.a.a.a.D;

import java.util.List;

/**
 * Hears the billing manager: the connection is set up, the purchases found, a new purchase made,
 * or a purchase flow that ended unpaid.
 */
public interface PurchaseListener {
    void onPurchasesUpdated(List<? extends D> list);

    void onBillingClientSetupFinished();

    void onPurchaseVerified();

    /**
     * Both default to nothing, so a listener that needs no notice of these can leave them out.
     */
    default void onPurchaseCanceled() {
    }

    default void onBillingDisconnected() {
    }
}
