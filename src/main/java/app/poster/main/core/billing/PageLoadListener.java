package app.poster.main.core.billing;

import android.app.Activity;

import app.poster.main.core.utils.ItemClickHandler;
import app.poster.main.core.utils.PurchaseUtils;

import d.a.a.a.BillingClient;
import d.a.a.a.D;
import d.a.a.a.F;

import java.util.ArrayList;
import java.util.List;

/**
 * Billing manager of a screen. It connects to the billing client as soon as it is made, then
 * reports the purchases held to its listener; it lists the products and runs a purchase flow.
 */
public class PageLoadListener implements BillingClient.Listener {
    public static String TAG = "BillingManager";
    // connectionState values
    public static final int DISCONNECTED = 0;
    public static final int CONNECTING = 1;
    public static final int CONNECTED = 2;

    public final Activity activity;
    public final PurchaseListener listener;
    public final BillingClient billingClient;
    public int connectionState = DISCONNECTED;
    /** Response code of the last billing answer (setup or purchase flow); -1 before any. */
    public int responseCode = -1;
    /** Work that waits for the connection. */
    public final List<Runnable> pendingRequests = new ArrayList<>();

    /**
     * listener and billingClient are assigned before connect(), so a setup answer that comes early
     * finds them in place.
     */
    public PageLoadListener(Activity activity, PurchaseListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.billingClient = new BillingClient(activity, this);
        connect();
    }

    /**
     * No state check here. A call while CONNECTING starts another connection.
     */
    public void connect() {
        connectionState = CONNECTING;
        billingClient.startConnection();
    }

    /** Runs the request now when connected, otherwise once the connection is set up. */
    public void runWhenConnected(Runnable request) {
        // While CONNECTING a request is only queued. DISCONNECTED queues it and starts a new
        // connection.
        if (connectionState == CONNECTED) {
            request.run();
            return;
        }
        pendingRequests.add(request);
        if (connectionState == DISCONNECTED) {
            connect();
        }
    }

    @Override
    public void onBillingSetupFinished(int responseCode) {
        this.responseCode = responseCode;
        ItemClickHandler.instance.log(TAG, "onBillingSetupFinished: " + responseCode);
        // Only OK counts as connected. Any other code leaves DISCONNECTED, so the next
        // runWhenConnected tries again.
        connectionState = responseCode == BillingClient.OK ? CONNECTED : DISCONNECTED;
        // The listener hears of a failed setup too, so it can show why billing is missing.
        listener.onBillingClientSetupFinished();
        if (connectionState == CONNECTED) {
            listener.onPurchasesUpdated(billingClient.queryPurchases());
            // The loop runs over a copy, so a request that calls runWhenConnected cannot change
            // the list mid-loop. After a failed setup the queue is kept for the next connection.
            for (Runnable request : new ArrayList<>(pendingRequests)) {
                request.run();
            }
            pendingRequests.clear();
        } else {
            listener.onBillingDisconnected();
        }
    }

    /** The products on sale; none while not connected. */
    public List<F> queryProducts() {
        return billingClient.querySkuDetails();
    }

    public void launchPurchaseFlow(F product) {
        ItemClickHandler.instance.log(TAG, "launchPurchaseFlow: " + product.getSku());
        billingClient.launchBillingFlow(activity, product);
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<D> purchases) {
        this.responseCode = responseCode;
        ItemClickHandler.instance.log(TAG, "onPurchasesUpdated: " + responseCode);
        // Any code other than OK, or OK with no purchases, is reported as canceled.
        if (responseCode == BillingClient.OK && PurchaseUtils.hasPurchases(purchases)) {
            listener.onPurchaseVerified();
        } else {
            listener.onPurchaseCanceled();
        }
    }

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * Queued requests are dropped. A later runWhenConnected connects again.
     */
    public void release() {
        ItemClickHandler.instance.log(TAG, "release");
        billingClient.endConnection();
        pendingRequests.clear();
        connectionState = DISCONNECTED;
    }
}
