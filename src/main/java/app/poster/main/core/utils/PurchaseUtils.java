package app.poster.main.core.utils;

import d.a.a.a.D;

import java.util.List;

/**
 * Purchase checks of the billing screens.
 */
public final class PurchaseUtils {
    /** True when the user holds a purchase. */
    public static boolean hasPurchases(List<? extends D> purchases) {
        // An empty list means nothing is bought. A null list throws NullPointerException.
        return !purchases.isEmpty();
    }
}
