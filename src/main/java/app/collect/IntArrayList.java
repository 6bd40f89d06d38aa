/*
 * Growable list of primitive ints backed by buffer, where only the first size slots hold elements.
 * add grows the buffer through ensureCapacity before writing. equals, hashCode, toIntArray and
 * iterator look only at those first size slots, so values left past size never matter.
 */
package app.collect;

import com.carrotsearch.hppc.BufferAllocationException;

import app.media.color.ColorSpaceTransfer;

import java.util.Arrays;
import java.util.Iterator;
import java.util.RandomAccess;

import net.selberex.SocketPlatformLibrary;

public class IntArrayList extends IntCollection implements Cloneable, RandomAccess {
    /**
     * Upper bound for a buffer length: the growth step is capped here, and any larger need throws.
     */
    private static final int ARRAY_MAX_SIZE = 2147483615;
    public static final int[] EMPTY = new int[0];
    public int[] buffer;
    public final SocketPlatformLibrary growth;
    public int size;

    /**
     * Only a positive n reserves space; otherwise buffer stays the shared empty array until the
     * first add.
     */
    public IntArrayList(final int n) {
        this.buffer = EMPTY;
        this.growth = new SocketPlatformLibrary();
        if (n > 0) {
            this.ensureCapacity(n - this.size);
        }

    }

    @Override
    public final Object clone() {
        try {
            // super.clone copies fields shallowly, so the buffer is copied to let the clone and
            // the original change independently.
            IntArrayList list;
            (list = (IntArrayList) super.clone()).buffer = (int[]) this.buffer.clone();
            return list;
        } catch (CloneNotSupportedException e) {
            ColorSpaceTransfer.rethrowAsRuntime(e);
            return null;
        }
    }

    @Override
    public final boolean equals(Object rhs) {
        if (rhs != null && this.getClass() == rhs.getClass()) {
            IntArrayList lhs;
            if (
                    (lhs =
                            (IntArrayList)
                                    this.getClass().cast(rhs)).size
                            == this.size) {
                for (int i = 0; i < this.size; ++i) {
                    if (lhs.buffer[i] != this.buffer[i]) {
                        return false;
                    }
                }

                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        int nextElement = this.size;
        int hash = 1;
        int index = 0;

        // Folds 31 * hash + mixInt(element) over the elements in order; for example, a single
        // element e gives 31 + mixInt(e).
        for (int step = nextElement; index < step; ++index) {
            int element = this.buffer[index];
            nextElement = Hashing.mixInt(element);
            hash = hash * 31 + nextElement;
        }

        return hash;
    }

    @Override
    public final Iterator iterator() {
        // The iterator captures the current buffer and size, so elements added afterwards are not
        // seen.
        return new IntArrayIterator(this.buffer, this.size);
    }

    @Override
    public final int[] toIntArray() {
        return Arrays.copyOf(this.buffer, this.size);
    }

    public final void add(int e) {
        this.ensureCapacity(1);
        this.buffer[this.size++] = e;
    }

    // Grows by half the current length (at least 10), capped at the maximum array size.
    public final void ensureCapacity(int expectedAdditions) {
        int[] buffer = this.buffer;
        int bufferLen = buffer == null ? 0 : buffer.length;
        int elementsCount = this.size;
        // Worked growth: an empty buffer needing 1 grows to 10, length 10 grows to 20, and length
        // 40 grows to 60. If size plus expectedAdditions is larger than that, the buffer grows
        // exactly to the need.
        if (elementsCount + expectedAdditions > bufferLen) {
            long grown = Math.min((long) ARRAY_MAX_SIZE,
                    Math.min(Math.max((long) (bufferLen * 0.5F), 10L), (long) ARRAY_MAX_SIZE) + bufferLen);
            long requiredCapacity = Math.max((long) elementsCount + expectedAdditions, grown);
            // Only a need beyond ARRAY_MAX_SIZE throws; the capped growth step alone never does.
            if (requiredCapacity > (long) ARRAY_MAX_SIZE) {
                throw new BufferAllocationException("Java array size exceeded (current length: %d, elements: %d, expected additions: %d)", (Throwable) null, bufferLen, elementsCount, expectedAdditions);
            }

            this.buffer = Arrays.copyOf(this.buffer, (int) requiredCapacity);
        }

    }
}
