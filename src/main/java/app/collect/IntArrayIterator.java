/*
 * Iterates the first length elements of an int array and fills one reused CursorPosition with each
 * index and value. The index starts at -1, so a length of 0 yields nothing.
 */
package app.collect;

import cursor.CursorPosition;

public final class IntArrayIterator extends LookaheadIterator {
    public final int[] array;
    public final CursorPosition entry = new CursorPosition();
    public final int length;

    public IntArrayIterator(int[] array, int length) {
        this.entry.index = -1;
        this.length = length;
        this.array = array;
    }

    @Override
    public final Object computeNext() {
        CursorPosition entry;
        // For example, with length 3 this is reached after index 2 has been returned.
        if ((entry = this.entry).index + 1 == this.length) {
            state = 2;
            return null;
        } else {
            ++entry.index;
            entry.value = this.array[entry.index];
            return entry;
        }
    }
}
