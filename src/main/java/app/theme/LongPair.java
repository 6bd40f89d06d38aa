/*
 * Holds two public long values that callers read and overwrite directly. The int argument of the
 * three-argument constructor is not stored.
 */
package app.theme;

public class LongPair {           // a mutable pair of two longs
    public long first;
    public long second;
    public LongPair(final int ignored, final long first, final long second) {
        this.first = first;
        this.second = second;
    }

    public LongPair(final long first, final long second) {
        this.first = first;
        this.second = second;
    }
}
