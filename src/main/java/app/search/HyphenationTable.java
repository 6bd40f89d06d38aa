/*
 * Hyphenation holder that adds two new lists and two char arrays to HyphenationBase and starts
 * both arrays as the shared empty array.
 */
package app.search;

import java.util.ArrayList;

public final class HyphenationTable extends HyphenationBase {

    public final ArrayList cachedEntries = new ArrayList<>();
    public final ArrayList pendingEntries = new ArrayList<>();

    public char[] lastChars;
    public char[] trailingChars;

    public HyphenationTable(ArrayList patternRules) {
        super(patternRules);

        lastChars = trailingChars = EmptyTables.EMPTY_CHARS;
    }
}
