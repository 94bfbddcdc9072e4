// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdRequest, under the obfuscated
// package name the code uses (d.j.b.a.a). Only the builder and the request parcel field are called.
package d.j.b.a.a;

import d.j.b.a.g.a.Sla;

public class AdRequest {
    /** The request parcel handed to the ad loader. */
    public final Sla a = new Sla();

    public static class Builder {
        /** Builds the request. */
        public AdRequest a() {
            return new AdRequest();
        }
    }
}
