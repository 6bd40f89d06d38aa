/*
 * Defines LOWEST_GRADE as 0. Class loading also constructs four contiguous integer ranges that
 * together span 0 to 100.
 */
package grade;

import kotlin.ranges.IntRange;

public abstract class GradeRanges {

    public final static int LOWEST_GRADE = 0;

    static {
        new IntRange(0, 39);
        new IntRange(40, 59);
        new IntRange(60, 79);
        new IntRange(80, 100);
    }
}
