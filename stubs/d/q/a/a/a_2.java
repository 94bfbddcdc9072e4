// Stand-in for the app-rating dialog library's argument checks (common.Preconditions), under the
// obfuscated name the code uses (d.q.a.a.a_2). That library is not served.
package d.q.a.a;

public class a_2 {
    /** checkArgument */
    public static void a(boolean expression, String message, Object[] args) {
        if (!expression) {
            throw new IllegalArgumentException(String.format(message, args));
        }
    }

    /** checkNotNull */
    public static void a(Object reference, String message, Object[] args) {
        if (reference == null) {
            throw new NullPointerException(String.format(message, args));
        }
    }
}
