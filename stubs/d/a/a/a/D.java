// Stand-in for Google Play Billing's purchase com.android.billingclient.api.Purchase, under the
// obfuscated name the code uses (d.a.a.a.D).
package d.a.a.a;

public class D {
    public final String sku;

    public D(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
