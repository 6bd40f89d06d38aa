/*
 * Common state of the hyphenation holders: the caller's pattern source list, two new empty lists,
 * four char arrays and two int tables. Every array starts as a shared zero-length array from
 * EmptyTables, so it is non-null but has to be replaced before it can hold data.
 */
package app.search;

import java.util.ArrayList;

public abstract class HyphenationBase {
    public final ArrayList patternSource;
    public final ArrayList levelsBuffer;
    public final ArrayList exceptionList;
    public char[] valueChars, keyChars, hyphenChars, exceptionChars;
    public int[][] levelsTable;
    public int[][] levelsTableAlt;

    public HyphenationBase(ArrayList patternSource) {
        this.patternSource = patternSource;
        this.levelsBuffer = new ArrayList<>();
        this.exceptionList = new ArrayList<>();
        // Both tables start as the same shared empty instance.
        this.levelsTableAlt = levelsTable = EmptyTables.EMPTY_INT_ROWS;
        this.valueChars = this.keyChars = this.hyphenChars = this.exceptionChars = EmptyTables.EMPTY_CHARS;
    }
}
