package app.math;

public class ComparableMax extends ComparableUtils {
    public ComparableMax() {
        super(0);
    }

    public static Comparable max(Comparable first, Comparable second) {
        // A tie returns first. A null first throws NullPointerException.
        return first.compareTo(second) >= 0 ? first : second;
    }
}
