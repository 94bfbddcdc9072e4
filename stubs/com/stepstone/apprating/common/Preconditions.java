// Stand-in for the app-rating dialog library's argument checks,
// com.stepstone.apprating.common.Preconditions. That library is not served.
package com.stepstone.apprating.common;

public class Preconditions {

    public static void checkArgument(boolean expression, String message, Object... args) {
        if (!expression) {
            throw new IllegalArgumentException(String.format(message, args));
        }
    }

    public static void checkNotNull(Object reference, String message, Object... args) {
        if (reference == null) {
            throw new NullPointerException(String.format(message, args));
        }
    }
}
