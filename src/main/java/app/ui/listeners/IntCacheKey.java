/*
 * Glide cache key identified by one int, which alone drives the disk cache digest, equals and
 * hashCode.
 */
package app.ui.listeners;

import com.bumptech.glide.load.Key;
import kotlin.jvm.internal.Intrinsics;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/** Cache key based on a single integer value. */
public final class IntCacheKey implements Key {
    public final int intKey;

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        if (messageDigest != null) {
            // The buffer is 32 bytes but putInt fills only the first 4, in big-endian order, so
            // the digest receives the int followed by 28 zero bytes; for example, 5 gives 00 00 00
            // 05 and then the zeros.
            messageDigest.update(ByteBuffer.allocate(32).putInt(this.intKey).array());
        } else {
            Intrinsics.checkNotNullParameter(messageDigest, "messageDigest");
            throw null;
        }
    }

    public IntCacheKey(int i) {
        this.intKey = i;
    }

    @Override
    public boolean equals(Object obj) {
        // Keys of any other Key type never match, even when they wrap the same number.
        if (!(obj instanceof IntCacheKey)) {
            return false;
        }
        return this.intKey == ((IntCacheKey) obj).intKey;
    }

    @Override
    public int hashCode() {
        // The int itself is the hash, so two keys that are equal always hash the same, as Glide's
        // caches need.
        return this.intKey;
    }
}
