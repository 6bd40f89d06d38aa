package app.collect;

import com.carrotsearch.hppc.BufferAllocationException;

import app.callbacks.CallbackHub;
import app.compat.TextBuilderHelper;

/**
 * Provides implementations of hashing mixers and hash table sizing.
 */
public abstract class Hashing {

    /**
     * Shared instance built with argument 0.
     */
    public static final AnimatedEffectResult emptyInstance = new AnimatedEffectResult(0);
    public static RoutePoint sentinel;

    /**
     * @param size number of elements in the hash.
     * @param loadFactor load factor to check against.
     * @return an appropriate size of the internal hash given a new desired load factor and number of
     *     elements expected.
     */
    public static int tableSize(double loadFactor, int size) {
        // A negative count is rejected; the 0 below is returned only if the helper call does not
        // throw.
        if (size < 0) {
            CallbackHub.throwIllegalArgumentMsg(TextBuilderHelper.concatIntSuffix(size,"Number of elements must be >= 0: "));
            return 0;
        }

        // Slots needed to stay at or under the load factor. Example: 10 elements at 0.75 gives
        // ceil(13.33) = 14, rounded up to 16 below.
        long length = (long) Math.ceil(size / loadFactor);
        // At load factor 1.0 (or above) the length could equal the element count; one extra slot
        // keeps the table from being completely full.
        if (length == size) {
            length++;
        }
        // Round up to the next power of two.
        length--;
        // These shifts copy the highest set bit into every lower bit, so adding one gives the next
        // power of two.
        length |= length >> 1;
        length |= length >> 2;
        length |= length >> 4;
        length |= length >> 8;
        length |= length >> 16;
        length |= length >> 32;
        // Tables never shrink below 4 slots, even for zero elements.
        long newSize = Math.max(4, length + 1);
        // Sizes above 2^30 are refused, since the next doubling would overflow int.
        if (newSize > (1 << 30)) {
            throw new BufferAllocationException(
                "Maximum array size exceeded for this load factor (elements: %d, load factor: %f)",
                null, size, loadFactor);
        }

        return (int) newSize;
    }

    /**
     * Scrambles the bits of an int hash value.
     */
    public static int mixInt(int z) {
        // Each xor-shift folds high bits into low bits before the multiply spreads them upward
        // again.
        z = (z ^ z >>> 16) * 0x85EBCA6B;
        z = (z ^ z >>> 13) * 0xC2B2AE35;
        return z ^ z >>> 16;
    }

    /**
     * Scrambles the bits of a long hash value.
     */
    public static long mixLong(long z) {
        z = (z ^ z >>> 32) * 0x4cd6944c5cc20b6dL;
        z = (z ^ z >>> 29) * 0xfc12c5b19d3259e9L;
        return z ^ z >>> 32;
    }
}
