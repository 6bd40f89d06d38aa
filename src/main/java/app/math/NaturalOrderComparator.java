package app.math;

import java.util.Comparator;

import org.jetbrains.annotations.NotNull;

public final class NaturalOrderComparator implements Comparator {
    @NotNull
    public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

    @Override
    public final int compare(Object first, Object second) {
        Comparable a = (Comparable) first;
        Comparable b = (Comparable) second;
        // Ascending natural order. A null element throws, and a non-Comparable element throws
        // ClassCastException.
        return a.compareTo(b);
    }

    @Override
    public final Comparator reversed() {
        // Returns the shared reverse-order singleton instead of wrapping this comparator.
        return ReverseOrderComparator.INSTANCE;
    }
}
