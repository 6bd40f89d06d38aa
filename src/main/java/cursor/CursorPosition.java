/*
 * Holds a mutable index and integer value and formats them as a bracketed cursor description, with
 * a helper appending the value and closing bracket.
 */
package cursor;

import app.activity.CommonUtils;

public final class CursorPosition {
    public int index;
    public int value;

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder("[cursor");
        builder.append(", index: ");
        builder.append(index);
        builder.append(", value: ");
        return CommonUtils.buildAppendStrings(value, "]", builder);
    }
}
