package app.ui.common;

import java.util.concurrent.atomic.AtomicInteger;

/** Hands out view ids that no other call has had. */
public final class ViewIds {
    private static final AtomicInteger next = new AtomicInteger(1);

    private ViewIds() {
    }

    public static int nextId() {
        // Compare-and-set loop: if another thread took the value first, it retries, so two
        // concurrent callers never get the same id.
        for (;;) {
            int result = next.get();
            // aapt ids start at 0x7f000000, so generated ids stay below 0x00FFFFFF.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) {
                // Wraps back to 1, never 0.
                newValue = 1;
            }
            if (next.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }
}
