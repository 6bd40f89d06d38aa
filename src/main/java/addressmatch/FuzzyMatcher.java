/*
 * Decides whether a pattern word stays within an error budget of a text word, using an edit
 * distance where a plain insertion, deletion or mismatch costs 2. A mismatch whose text character
 * is listed for the pattern character in vowelExpansions (found through filteredVowels) costs 1,
 * and an adjacent swap costs one plain edit. matchesWithin uses the length gap to choose which
 * pattern prefixes to test, and calls exceedsThreshold for each. Every call gets the same
 * ValueHolder, so the distance matrix is kept between calls and only ever enlarged.
 * allowedDistance turns a word length into a budget.
 */
package addressmatch;

import app.text2.StringUtils;
import app.text2.ValueHolder;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import java.util.concurrent.TimeUnit;

public abstract class FuzzyMatcher {
    /**
     * Every entry of buildingAbbreviations also appears in abbreviations; the two arrays are
     * separate objects, so changing one leaves the other as it was.
     */
    public static final String[] abbreviations;
    public static final String[] buildingAbbreviations;
    public static final long longTimeout;
    public static final long shortTimeout;
    public static final char[] letterSet;
    /**
     * Typed as Object, so a reader must cast it to kotlin.Lazy to get the comparator.
     */
    public static final Object comparator;
    public static final ArrayList results = new ArrayList();
    public static int firstCounter;
    public static int secondCounter;

    static {
        // Evaluates to 10000 ms; shortTimeout on the next line is 5000 ms.
        longTimeout = TimeUnit.SECONDS.toMillis(10);
        shortTimeout = TimeUnit.SECONDS.toMillis(5);
        letterSet = new char[]{1044, 1049, 1055, 1076, 1081, 1087};
        abbreviations = new String[]{"Д", "Й", "К", "П", "С", "СТ", "СТР"};
        buildingAbbreviations = new String[]{"К", "С", "СТ", "СТР"};
        // Built on first access by SwitchSupplier case 2, which returns new SwitchComparator(5);
        // LazyThreadSafetyMode.NONE uses no locking, so behaviour on a concurrent first access is
        // undefined.
        comparator = LazyKt.lazy(LazyThreadSafetyMode.NONE, new SwitchSupplier(2));
    }

    public static final char[] getLetterSet() {
        return letterSet;
    }

    /**
     * Returns the one shared list, not a copy, so a change made by any caller is seen by all.
     */
    public static final ArrayList getResults() {
        return results;
    }

    /**
     * Returns true when the pattern is judged too far from longString, and false as soon as a
     * tested prefix fits within maxDistance. lengthDiff is targetLength minus the pattern length.
     * A gap over the budget is rejected outright. A longer target compares the whole pattern.
     * Equal lengths try the whole pattern, then the pattern minus its last character. A longer
     * pattern compares prefixes around targetLength.
     */
    public static final boolean matchesWithin(int targetLength, boolean allowShorter, String shortPattern, char[] longString, char[] filteredVowels, char[][] vowelExpansions, int maxDistance, int minLengthDiff, ValueHolder matrixHolder) {
        int length = shortPattern.length();
        int lengthDiff = targetLength - length;
        // Rejected without any matrix work: targetLength 9, pattern length 5 and maxDistance 3
        // give a gap of 4 > 3, so the method returns true.
        if (lengthDiff > maxDistance) {
            return true;
        }
        if (lengthDiff >= 1) {
            return exceedsThreshold(shortPattern, length, longString, filteredVowels, vowelExpansions, maxDistance, matrixHolder);
        }
        if (lengthDiff == 0) {
            // A fit of either the full pattern or the pattern minus its last character is enough;
            // with targetLength 1 that shorter prefix would be empty, so only the full pattern is
            // tested.
            if (exceedsThreshold(shortPattern, length, longString, filteredVowels, vowelExpansions, maxDistance, matrixHolder) && (targetLength < 2 || exceedsThreshold(shortPattern, targetLength - 1, longString, filteredVowels, vowelExpansions, maxDistance, matrixHolder))) {
                return true;
            }
        } else if (allowShorter || lengthDiff >= minLengthDiff) {
            if (exceedsThreshold(shortPattern, targetLength, longString, filteredVowels, vowelExpansions, maxDistance, matrixHolder) && (targetLength < 2 || exceedsThreshold(shortPattern, targetLength - 1, longString, filteredVowels, vowelExpansions, maxDistance, matrixHolder))) {
                // Prefixes of targetLength and targetLength - 1 both failed, so a third prefix
                // decides. Both choices equal targetLength + 1, because when lengthDiff is -1 the
                // pattern length is exactly targetLength + 1. Example: targetLength 4 with pattern
                // length 7 tests prefixes 4, 3, then 5.
                return exceedsThreshold(shortPattern, lengthDiff < -1 ? targetLength + 1 : length, longString, filteredVowels, vowelExpansions, maxDistance, matrixHolder);
            }
        } else {
            // Pattern too much longer and allowShorter not set: reported as too far.
            return true;
        }
        // Reached only when a tested prefix of an equal-length or longer pattern fitted the
        // budget.
        return false;
    }

    // Weighted edit distance over the first rows characters of str; vowel expansions make a
    // substitution cheaper and adjacent swaps count as transpositions. True when the distance
    // exceeds maxDistance. The matrix is reused through matrixHolder.
    public static final boolean exceedsThreshold(String str, int rows, char[] longString, char[] filteredVowels, char[][] vowelExpansions, int maxDistance, ValueHolder matrixHolder) {
        // Columns follow longString and rows follow the first rows characters of str. Both must be
        // non-empty, since their first characters are read unconditionally, and rows must not
        // exceed str.length().
        int columns = longString.length;
        int[][] matrix = (int[][]) matrixHolder.value;
        int oldRows;
        // Stale cells in a reused matrix do no harm: every cell this call reads is written earlier
        // in the same call, and row arrays may be longer than columns.
        if (matrix != null && (oldRows = matrix.length) > 0) {
            int[] firstRow = matrix[0];
            int oldColumns = firstRow.length;
            // More rows are needed: a taller array is built, old rows are copied with
            // Arrays.copyOf and widened to columns when that also grew, and the result is stored
            // back in the holder.
            if (oldRows < rows) {
                if (oldColumns < columns) {
                    int[][] grown = new int[rows][];
                    for (int row = 0; row < rows; row++) {
                        grown[row] = row == 0 ? Arrays.copyOf(firstRow, columns)
                                : row < oldRows ? Arrays.copyOf(matrix[row], columns) : new int[columns];
                    }
                    matrix = grown;
                } else {
                    // Columns already suffice, so the old row arrays are reused as they are and
                    // only the added rows are allocated.
                    int[][] grown = new int[rows][];
                    for (int row = 0; row < rows; row++) {
                        grown[row] = row < oldRows ? matrix[row] : new int[oldColumns];
                    }
                    matrix = grown;
                }
                matrixHolder.value = matrix;
            } else if (oldColumns < columns) {
                int[][] widened = new int[oldRows][];
                for (int row = 0; row < oldRows; row++) {
                    widened[row] = row == 0 ? Arrays.copyOf(firstRow, columns) : Arrays.copyOf(matrix[row], columns);
                }
                matrix = widened;
            }
        } else {
            // No matrix yet (the holder value is null or has zero rows): allocate rows by columns
            // and keep it in the holder for later calls.
            matrix = new int[rows][];
            for (int row = 0; row < rows; row++) {
                matrix[row] = new int[columns];
            }
            matrixHolder.value = matrix;
        }
        // Row 0 is computed on its own because its upper neighbours lie on the virtual
        // empty-prefix border, whose value at column c is 2*c.
        char patternChar = str.charAt(0);
        char firstChar = longString[0];
        int vowelIndex = StringUtils.indexOf(filteredVowels, patternChar);
        char[] expandedSet;
        if (vowelIndex >= 0) {
            expandedSet = vowelExpansions[vowelIndex];
        } else {
            expandedSet = null;
        }
        int rowMinimum;
        // First cell: 0 on an exact match, 2 on a plain mismatch, or 1 when longString's first
        // character is in patternChar's expansion set.
        if (patternChar == firstChar) {
            rowMinimum = 0;
        } else {
            rowMinimum = 2;
        }
        if (rowMinimum > 0 && expandedSet != null && StringUtils.indexOf(expandedSet, firstChar) >= 0) {
            rowMinimum--;
        }
        int[] previousRow = matrix[0];
        previousRow[0] = rowMinimum;
        int current = rowMinimum;
        int column = 1;
        // rowBase is 2*column, the border value diagonal to the current cell.
        int rowBase = 2;
        while (column < columns) {
            char textChar = longString[column];
            int cost;
            if (patternChar == textChar) {
                cost = 0;
            } else {
                cost = 2;
            }
            // limit, 2*column + 4, is the cost of skipping all column + 1 text characters and then
            // the pattern character.
            int limit = rowBase + 4;
            current += 2;
            // The cheaper of extending the left cell by 2 or substituting from the border. At
            // column 1 with a match this is min(previous + 2, 2 + 0).
            current = Math.min(current, rowBase + cost);
            // The one-point expansion discount is only applied below limit, so no row-0 cell ever
            // exceeds limit.
            if (current < limit) {
                if (cost > 0 && expandedSet != null && StringUtils.indexOf(expandedSet, textChar) >= 0) {
                    current--;
                }
            } else {
                current = limit;
            }
            previousRow[column] = current;
            // rowMinimum holds the smallest cell of the row for the cutoff below.
            if (current < rowMinimum) {
                rowMinimum = current;
            }
            column++;
            rowBase += 2;
        }
        // If no first-row cell is within budget, true is returned without computing further rows.
        if (rowMinimum <= maxDistance) {
            int previousRowIndex = 0;
            // rowStart is 2*row, the border value to the left of column 0 on the previous row.
            int rowStart = 2;
            int[] rowBeforePrevious = null;
            for (int row = 1; row < rows; row++) {
                int[] currentRow = matrix[row];
                char rowChar = str.charAt(row);
                char previousTextChar = longString[0];
                int rowVowelIndex = StringUtils.indexOf(filteredVowels, rowChar);
                char[] rowExpandedSet;
                if (rowVowelIndex >= 0) {
                    rowExpandedSet = vowelExpansions[rowVowelIndex];
                } else {
                    rowExpandedSet = null;
                }
                int rowCost;
                if (rowChar == previousTextChar) {
                    rowCost = 0;
                } else {
                    rowCost = 2;
                }
                // Column 0 takes the cheaper of two routes. One substitutes from the border:
                // rowStart + cost, less 1 on an expansion hit. The other deletes this pattern
                // character under the previous row's first cell.
                int currentRowMinimum = rowStart + rowCost;
                if (rowCost > 0 && rowExpandedSet != null && StringUtils.indexOf(rowExpandedSet, previousTextChar) >= 0) {
                    currentRowMinimum--;
                }
                currentRowMinimum = Math.min(currentRowMinimum, previousRow[0] + 2);
                currentRow[0] = currentRowMinimum;
                current = currentRowMinimum;
                int col = 1;
                // oneBack and twoBack hold col - 1 and col - 2 as indexes into the earlier rows;
                // -1 is only a placeholder until col reaches 2.
                int twoBack = -1;
                int oneBack = 0;
                while (col < columns) {
                    char textChar = longString[col];
                    int cost;
                    if (rowChar == textChar) {
                        cost = 0;
                    } else {
                        cost = 2;
                    }
                    // best starts as deletion from the cell above; current + 2 is insertion from
                    // the left, and previousRow[oneBack] + cost is the diagonal.
                    int best = previousRow[col] + 2;
                    current += 2;
                    int min = Math.min(current, previousRow[oneBack] + cost);
                    if (min < best) {
                        // The expansion discount is only taken when the left or diagonal route
                        // beats deletion.
                        if (cost > 0 && rowExpandedSet != null && StringUtils.indexOf(rowExpandedSet, textChar) >= 0) {
                            min--;
                        }
                        best = min;
                    }
                    // Adjacent swap: this pattern character equals the previous text character,
                    // and the previous pattern character equals this one. Example: for str "ab"
                    // against "ba" with no expansions, cell (1,1) gets min(4, 4) = 4 from plain
                    // edits. This branch gives it 0 + 2 = 2, so with maxDistance 2 the method
                    // returns false.
                    if (rowChar == previousTextChar && textChar == patternChar) {
                        int transposition;
                        // The value two rows up and two columns left. Where that falls outside the
                        // matrix, the border value is used instead: 2*(row-1) at column 1,
                        // 2*(col-1) on row 1, and 0 at the corner.
                        if (row > 1) {
                            if (col > 1) {
                                transposition = rowBeforePrevious[twoBack];
                            } else {
                                transposition = previousRowIndex << 1;
                            }
                        } else {
                            transposition = col > 1 ? oneBack << 1 : 0;
                        }
                        current = transposition + cost;
                        if (current >= best) {
                            current = best;
                        }
                    } else {
                        current = best;
                    }
                    currentRow[col] = current;
                    if (current < currentRowMinimum) {
                        currentRowMinimum = current;
                    }
                    twoBack = oneBack;
                    oneBack = col;
                    col++;
                    previousTextChar = textChar;
                }
                // rowBeforePrevious keeps this row's predecessor for the next row's swap lookups.
                rowBeforePrevious = previousRow;
                // Stops as soon as a whole row is over budget.
                if (currentRowMinimum > maxDistance) {
                    return true;
                }
                rowStart += 2;
                previousRowIndex = row;
                previousRow = currentRow;
                // patternChar becomes the previous pattern character for the next row's swap test.
                patternChar = rowChar;
            }
            // current is now the last cell of the last row, the distance between the first rows
            // pattern characters and all of longString; with one row it is row 0's last cell.
            return current > maxDistance;
        }
        return true;
    }

    // Number of errors tolerated for a word of the given length.
    public static final int allowedDistance(int length) {
        // Budgets are 0 below 3 characters, 1 for 3 or 4, 2 for 5 to 9, 4 for 10 to 14, and 6 from
        // 15 on.
        if (length < 3) {
            return 0;
        }
        if (length < 5) {
            return 1;
        }
        if (length < 15) {
            // Integer division then doubling: length 12 gives 12 / 5 = 2, shifted to 4.
            return (length / 5) << 1;
        }
        return 6;
    }
}
