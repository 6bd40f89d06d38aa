/*
 * Immutable pair of boxed Integers, either of which may be null.
 */
package app.search;

public final class IntPair {

    public final Integer first, second;

    public IntPair(Integer left, Integer right) {
        this.first = left;
        this.second = right;
    }
}
