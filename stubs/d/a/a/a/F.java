// Stand-in for Google Play Billing's product details com.android.billingclient.api.SkuDetails,
// under the obfuscated name the code uses (d.a.a.a.F).
package d.a.a.a;

public class F {
    public final String sku;
    public final String title;
    public final String price;

    public F(String sku, String title, String price) {
        this.sku = sku;
        this.title = title;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }
}
