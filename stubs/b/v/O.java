// Stand-in for the Google Play services precondition check
// (com.google.android.gms.common.internal.Preconditions), under the obfuscated name b.v.O.
package b.v;

public class O {
    /** checkNotNull */
    public static <T> T a(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
