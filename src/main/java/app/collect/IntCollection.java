/*
 * Base for the int collections here: subclasses supply toIntArray, and toString prints that array,
 * for example "[1, 2]".
 */
package app.collect;

import java.util.Arrays;

public abstract class IntCollection implements Iterable {
    public abstract int[] toIntArray();

    @Override
    public String toString() {
        return Arrays.toString(this.toIntArray());
    }
}
