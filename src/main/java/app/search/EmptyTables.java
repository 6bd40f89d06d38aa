/*
 * Shared zero-length arrays that give the hyphenation fields a non-null initial value.
 */
package app.search;

public abstract class EmptyTables {
    public static final int[][] EMPTY_INT_ROWS = new int[0][];
    public static final char[] EMPTY_CHARS = new char[0];
}
