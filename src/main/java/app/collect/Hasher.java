/*
 * Turns an int into an int hash; OpenIntSet calls it to pick a salt whenever it allocates a table.
 */
package app.collect;

public interface Hasher extends Cloneable {
    int hash(int value);

    Hasher clone();
}
