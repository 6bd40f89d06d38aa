/*
 * Mutable holder of an int id array and a separate count.
 */
package app.util2;

public final class CountedIds {
    public int[] ids;
    public int count;
}
