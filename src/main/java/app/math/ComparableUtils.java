package app.math;

public class ComparableUtils {
    public ComparableUtils() {}

    /**
     * Null sorts before any non-null value, and two nulls compare equal. Only non-null pairs reach
     * compareTo.
     */
    public static int compareNullsFirst(Comparable first, Comparable second) {
        if (first == null) {
            return second == null ? 0 : -1;
        } else if (second == null) {
            return 1;
        } else {
            return first.compareTo(second);
        }
    }

    public ComparableUtils(int ignored) {}
}
