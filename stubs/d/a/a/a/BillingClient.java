// Stand-in for Google Play Billing's client com.android.billingclient.api.BillingClient (package
// obfuscated as d.a.a.a, like its purchase D and product F). The store it stands for sells a few
// subscriptions and takes no payment: it holds no purchases, and a purchase flow ends unpaid
// ("user cancelled"). Only a test's own call, grantPurchaseForTest, gives it a purchase.
// Answers come later on the main looper, as the real client's do.
package d.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BillingClient {
    /** Response codes. */
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;

    /** The subscription products the store lists. */
    public static final List<F> products = Arrays.asList(
            new F("pro_weekly", "Weekly Pro", "$0.99"),
            new F("pro_monthly", "Monthly Pro", "$2.99"),
            new F("pro_yearly", "Yearly Pro", "$19.99"));

    /** The purchases the store holds for this user. */
    public static final List<D> purchases = new ArrayList<>();

    /** The answers of the client (the real BillingClientStateListener and PurchasesUpdatedListener). */
    public interface Listener {
        void onBillingSetupFinished(int responseCode);

        void onPurchasesUpdated(int responseCode, List<D> purchases);
    }

    public final Listener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean ready;
    public boolean ended;

    public BillingClient(Context context, Listener listener) {
        this.listener = listener;
    }

    public void startConnection() {
        handler.post(() -> {
            if (!ended) {
                ready = true;
                listener.onBillingSetupFinished(OK);
            }
        });
    }

    public void endConnection() {
        ended = true;
        ready = false;
    }

    /** The products, or none while not connected. */
    public List<F> querySkuDetails() {
        // Answers at once, with an empty list while not connected; Google Play Billing answers
        // through a callback, with a disconnected code.
        return ready ? new ArrayList<>(products) : new ArrayList<>();
    }

    public List<D> queryPurchases() {
        return new ArrayList<>(purchases);
    }

    /**
     * Buys a product. Nothing is paid here, so the flow ends "user cancelled", unless the store
     * already holds a purchase of that product.
     */
    public void launchBillingFlow(Activity activity, F product) {
        handler.post(() -> {
            if (ended) {
                return;
            }
            List<D> owned = new ArrayList<>();
            for (D purchase : purchases) {
                if (purchase.getSku().equals(product.getSku())) {
                    owned.add(purchase);
                }
            }
            if (owned.isEmpty()) {
                listener.onPurchasesUpdated(USER_CANCELED, null);
            } else {
                listener.onPurchasesUpdated(OK, owned);
            }
        });
    }

    /** For tests only: the store holds a purchase of this product from now on. */
    public static void grantPurchaseForTest(String sku) {
        purchases.add(new D(sku));
    }

    /** For tests only: the store forgets every purchase. */
    public static void clearPurchasesForTest() {
        purchases.clear();
    }
}
