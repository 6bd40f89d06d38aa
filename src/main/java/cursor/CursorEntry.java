/*
 * Holds a mutable index, an integer key and a value of any type, and prints them as "[cursor,
 * index: i, key: k, value: v]".
 */
package cursor;

public final class CursorEntry {
    public int index;
    public int key;
    public Object value;

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("[cursor, index: ");
        builder.append(this.index);
        builder.append(", key: ");
        builder.append(this.key);
        builder.append(", value: ");
        builder.append(this.value);
        builder.append(']');
        return builder.toString();
    }
}
