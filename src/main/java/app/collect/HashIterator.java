/*
 * Walks the key table of an OpenIntSet, or the keys and values of a GHIntObjectHashMap, slot by
 * slot, and yields each occupied slot through one reused cursor object. Both structures keep the
 * zero key in a flag rather than in the table, so it is reported after the last slot. computeNext
 * follows the LookaheadIterator contract: it either fills the cursor and returns it, or sets state
 * to 2 to end the iteration. The index field carries the position from one call to the next.
 */
package app.collect;

import com.graphhopper.coll.GHIntObjectHashMap;

import cursor.CursorEntry;
import cursor.CursorPosition;

public final class HashIterator extends LookaheadIterator {
    // 0: iterates an OpenIntSet, 1: iterates a GHIntObjectHashMap
    public final int variant;
    /**
     * Last slot handed out. It starts at -1 so the first increment lands on slot 0, equals limit
     * once the scan is done, and is limit + 1 after the zero key has been reported.
     */
    public int index;
    public final int limit;
    /**
     * The one cursor reused for every element, so callers must read its fields before calling next
     * again.
     */
    public final Object reusable;
    public final Object source;

    public HashIterator(final OpenIntSet source) {
        this.variant = 0;
        this.source = source;
        // Slots 0 to mask are scanned, and limit is one past the last of them; for example, mask 7
        // gives limit 8.
        this.limit = source.mask + 1;
        this.index = -1;
        this.reusable = new CursorPosition();
    }

    public HashIterator(final GHIntObjectHashMap map) {
        this.variant = 1;
        this.source = map;
        this.limit = map.mask + 1;
        this.index = -1;
        this.reusable = new CursorEntry();
    }

    // Walks the table slots in order; the zero key is stored outside the table and reported last.
    @Override
    public final Object computeNext() {
        switch (this.variant) {
            case 0: {
                CursorPosition position = (CursorPosition) this.reusable;
                OpenIntSet set = (OpenIntSet) this.source;
                int slot = this.index;
                int limit = this.limit;
                // Skipped once index has reached limit, so later calls fall straight through to
                // the zero-key check.
                if (slot < limit) {
                    while (true) {
                        slot++;
                        this.index = slot;
                        if (slot >= limit) {
                            break;
                        }
                        int key = set.table[slot];
                        if (key != 0) {
                            position.index = slot;
                            position.value = key;
                            return position;
                        }
                    }
                }

                int last = this.index;
                // True only on the call right after the scan ends. Moving index to limit + 1 means
                // the zero key is reported once: with limit 8 it comes back with index 8, and the
                // next call ends the iteration.
                if (last == limit && set.hasZero) {
                    position.index = last;
                    position.value = 0;
                    last++;
                    this.index = last;
                } else {
                    // Setting state to 2 is how the end is signalled to LookaheadIterator; the
                    // null return is not handed out.
                    this.state = 2;
                    position = null;
                }
                return position;
            }
            default: {
                CursorEntry entry = (CursorEntry) this.reusable;
                GHIntObjectHashMap map = (GHIntObjectHashMap) this.source;
                int slot = this.index;
                int limit = this.limit;
                if (slot < limit) {
                    while (true) {
                        slot++;
                        this.index = slot;
                        if (slot >= limit) {
                            break;
                        }
                        int key = map.keys[slot];
                        if (key != 0) {
                            entry.index = slot;
                            entry.key = key;
                            entry.value = map.values[slot];
                            return entry;
                        }
                    }
                }

                int last = this.index;
                if (last == limit && map.hasEmptyKey) {
                    entry.index = last;
                    entry.key = 0;
                    // The value for the zero key is read from the slot just past the scanned
                    // range.
                    entry.value = map.values[limit];
                    last++;
                    this.index = last;
                } else {
                    this.state = 2;
                    entry = null;
                }
                return entry;
            }
        }
    }
}
