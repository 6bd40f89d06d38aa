package app.math;

import java.util.Comparator;

import org.jetbrains.annotations.NotNull;

public final class ReverseOrderComparator implements Comparator {
    @NotNull
    public static final ReverseOrderComparator INSTANCE = new ReverseOrderComparator();

    @Override
    public final int compare(Object first, Object second) {
        Comparable a = (Comparable) first;
        Comparable b = (Comparable) second;
        // Swapping the operands gives descending order. A null element throws, and a
        // non-Comparable element throws ClassCastException.
        return b.compareTo(a);
    }

    @Override
    public final Comparator reversed() {
        // Returns the shared natural-order singleton instead of wrapping this comparator.
        return NaturalOrderComparator.INSTANCE;
    }
}
