/*
 * Open-addressing hash set of ints with linear probing. Non-zero keys live in table, where 0 marks
 * an empty slot; the zero key is kept in hasZero and counted separately. allocate sets the table,
 * mask, threshold and a salt taken from the hasher. Every path that replaces the table,
 * ensureCapacity and growth inside add, then calls rehash, because keys placed under the old salt
 * and mask sit in the wrong slots of the new table.
 */
package app.collect;

import com.carrotsearch.hppc.BufferAllocationException;
import com.graphhopper.coll.GHIntHashSet;

import java.security.AccessController;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import app.media.color.ColorSpaceTransfer;

import cursor.CursorPosition;

public class OpenIntSet extends IntCollection implements Cloneable {
    /**
     * Number of non-zero keys in table; size adds one when hasZero is set.
     */
    public int assigned;
    public Hasher hasher;
    /**
     * Mixed into each key before probing. It changes on every allocate, so slot positions are
     * valid only for the current table.
     */
    public int hashSalt;
    public boolean hasZero;
    public final double loadFactor;
    public int mask;
    /**
     * add grows the table when a new key arrives while assigned already equals this.
     */
    public int resizeThreshold;
    public int[] table;

    // Resolves the hashing strategy once from the system property, falling back to RANDOM.
    private static Hasher defaultHasher() {
        if (Hashing.sentinel == null) {
            try {
                String name = (String) AccessController.doPrivileged(new BaseOrderActivity(1));
                if (name != null) {
                    // Matches the property value against strategy names ignoring case, so "random"
                    // selects RANDOM; a value that matches no name also ends at RANDOM.
                    for (RoutePoint strategy : RoutePoint.values()) {
                        if (strategy
                                .name()
                                .equalsIgnoreCase(name)) {
                            Hashing.sentinel = strategy;
                            break;
                        }
                    }
                }
            } catch (SecurityException e) {
                Logger.getLogger(SeedHolder.class.getName()).log(Level.INFO, "Failed to read 'tests.seed' property for initial random seed.", e);
            }

            if (Hashing.sentinel == null)
                Hashing.sentinel = RoutePoint.RANDOM;
        }

        try {
            // The cached strategy is asked for a new Hasher on every call.
            return (Hasher) Hashing.sentinel.call();
        } catch (Exception e) {
            ColorSpaceTransfer.rethrowAsRuntime(e);
            return null;
        }
    }


    public OpenIntSet(final int n, final Hasher hasher) {
        this.hasher = hasher;
        this.loadFactor = 0.75;
        // table starts null, so this always allocates; n is the number of elements expected before
        // any growth.
        this.ensureCapacity(n);
    }

    public OpenIntSet() throws Exception {
        this(4, defaultHasher());
    }

    @Override
    public final Object clone() {
        try {
            // The table is cloned so the two sets stay independent. HasherVariant and RandomHasher
            // return themselves from clone, so with them the copy shares the hasher.
            OpenIntSet copy;
            (copy = (OpenIntSet) super.clone()).table = (int[]) this.table.clone();
            copy.hasZero = this.hasZero;
            copy.hasher = this.hasher.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            ColorSpaceTransfer.rethrowAsRuntime(e);
            return null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != null && this.getClass() == obj.getClass()) {
            OpenIntSet set = (OpenIntSet) this.getClass().cast(obj);
            // A set holds no duplicates, so equal sizes plus every element of the other being
            // contained here proves equality.
            if (set.size() == this.size()) {
                Iterator other = set.iterator();

                do {
                    if (!other.hasNext()) {
                        return true;
                    }
                } while (this.contains(((CursorPosition) other.next()).value));
                return false;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        int h;
        // Summing mixed keys does not depend on slot order, so equal sets with different salts or
        // capacities hash alike; the zero key only changes the starting value.
        if (this.hasZero) {
            h = -559038737;
        } else {
            h = 0;
        }

        int[] other = this.table;

        for (int slot = this.mask; slot >= 0; --slot) {
            int key;
            if ((key = other[slot]) != 0) {
                h =
                        Hashing.mixInt(key)
                                + h;
            }
        }

        return h;
    }

    @Override
    public final Iterator iterator() {
        return new HashIterator(this);
    }

    @Override
    public final int[] toIntArray() {
        // The zero key, if present, comes first; the rest follow table order, which depends on the
        // salt.
        int[] result = new int[this.size()];
        int count = 0;
        if (this.hasZero) {
            result[0] = 0;
            count = 1;
        }

        int[] keys = this.table;

        for (int slot = 0, max = this.mask; slot <= max; ++slot) {
            int key;
            if ((key = keys[slot]) != 0) {
                result[count] = key;
                ++count;
            }
        }

        return result;
    }

    public final boolean add(int key) {
        // Zero cannot sit in the table because 0 marks empty slots, so adding it only sets hasZero
        // and reports whether it was new.
        if (key == 0) {
            boolean added = !this.hasZero;
            this.hasZero = true;
            return added;
        } else {
            int[] keys = this.table;
            int mask = this.mask;
            // Probing starts at the salted mix and moves one slot at a time, wrapping through the
            // mask: with mask 7, a probe at 7 continues at 0.
            int slot = Hashing.mixInt(this.hashSalt ^ key);

            int existing;
            do {
                slot &= mask;
                existing = keys[slot];
                if (existing == 0) {
                    // Reached only for a key that is not yet present, so a duplicate returns false
                    // without growing the table.
                    if (this.assigned == this.resizeThreshold) {
                        // Table is full: grow, put the key into the old table, then move everything over.
                        int[] prevKeys = this.table;
                        int capacity = this.mask + 1;
                        int size = this.size();
                        // At this capacity the table is not doubled again.
                        if (capacity == 1073741824) {
                            throw new BufferAllocationException(
                                    "Maximum array size exceeded for this load factor (elements: %d, load " +
                                            "factor: %f)",
                                    (Throwable) null, size, this.loadFactor);
                        } else {
                            this.allocate(capacity << 1);
                            // allocate replaced only the field, so the old array is still intact
                            // here; writing the key into it lets a single rehash place it under
                            // the new salt together with the rest.
                            prevKeys[slot] = key;
                            this.rehash(prevKeys);
                        }
                    } else {
                      keys[slot] = key;
                    }

                    // Counted in both branches, since rehash leaves assigned unchanged.
                    ++this.assigned;
                    return true;
                }

                ++slot;
            } while (existing != key);

            return false;
        }
    }

    public final void addAll(GHIntHashSet src) {
        ensureCapacity(src.size());
        LookaheadIterator iter = new HashIterator(src);
        while (iter.hasNext()) {
            add(((CursorPosition) iter.next()).value);
        }
    }

    // The table gets one slot beyond the mask.
    public final void allocate(int capacity) {
        // HasherVariant gives the same salt for the same capacity; RandomHasher gives a new one on
        // each call.
        int salt = this.hasher.hash(capacity);
        int[] prevKeys = this.table;

        try {
            this.table = new int[capacity + 1];
        } catch (OutOfMemoryError e) {
            // Mask, salt and threshold are not yet changed, so restoring the old table leaves the
            // set as it was before the call.
            this.table = prevKeys;
            Object[] args = new Object[]{prevKeys == null ? 0 : this.size(), capacity};
            throw new BufferAllocationException("Not enough memory to allocate buffers for rehashing: %,d -> %,d", e, args);
        }

        // Keeps at least one slot free, so probe loops end at a zero: capacity 8 gives min(7, 6) =
        // 6, and capacity 2 gives min(1, 2) = 1.
        this.resizeThreshold = Math.min(capacity - 1, (int) Math.ceil((double) capacity * this.loadFactor));
        this.hashSalt = salt;
        this.mask = capacity - 1;
    }

    public final boolean contains(int key) {
        if (key == 0) {
            return this.hasZero;
        } else {
            int[] keys = this.table;
            int mask = this.mask;
            int hash = this.hashSalt;
            // Follows the same probe path as add, so a key is met before the first empty slot on
            // its path, and reaching an empty slot means the key is absent.
            int slot = Hashing.mixInt(hash ^ key);

            while (true) {
                slot &= mask;
                int elementAt = keys[slot];
                if (elementAt == 0) {
                    return false;
                }

                if (elementAt == key) {
                    return true;
                }

                ++slot;
            }
        }
    }

    public final void ensureCapacity(int expectedElements) {
        // An expectation at or below the current threshold leaves the table as it is.
        if (expectedElements > this.resizeThreshold || this.table == null) {
            int[] prevKeys = this.table;
            int nextCapacity = Hashing.tableSize(this.loadFactor, expectedElements);
            this.allocate(nextCapacity);
            if (prevKeys != null) {
                // With nothing stored, the fresh table needs no rehash.
                if (this.size() == 0) {
                    return;
                }
                this.rehash(prevKeys);
            }
        }
    }

    // Skips the last slot of the old table, which is past its mask.
    public final void rehash(int[] fromKeys) {
        int[] keys = this.table;
        int mask = this.mask;
        int j;
        int value;
        for (j = fromKeys.length - 1; --j >= 0; ) {
            if ((value = fromKeys[j]) != 0) {
                // Each key is re-mixed with the new salt and put in the first free slot; the keys
                // are already distinct, so no equality check is needed.
                int slot = this.hashSalt ^ value;
                for (slot = Hashing.mixInt(slot); ; ++slot) {
                    slot &= mask;
                    if (keys[slot] == 0) {
                        break;
                    }
                }
                keys[slot] = value;
            }
        }
    }

    public final int size() {
        byte zeroCount;
        if (this.hasZero) {
            zeroCount = 1;
        } else {
            zeroCount = 0;
        }
        return zeroCount + this.assigned;
    }

}
