package app.poster.main.core.billing;

/**
 * A screen that holds a billing manager.
 */
public interface ImageAdapterScreen {
    /**
     * UpdateBillingStatusRunnable gets its product list from the manager returned here.
     */
    PageLoadListener getBillingManager();
}
