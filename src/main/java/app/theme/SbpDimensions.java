/*
 * Wraps a single packed TextUnit long for comment text size, giving it value equality, a hash from
 * Long.hashCode and a string formatted by TextUnit.d.
 */
package app.theme;

import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitType;

public final class SbpDimensions {

    public final long commentSize;

    public SbpDimensions(long commentSize) {
        this.commentSize = commentSize;
    }

    /**
     * Falls through to true for the same reference or when TextUnit.a accepts both sizes; it
     * returns false early for null, another type or a size mismatch.
     */
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SbpDimensions == false) {
                return false;
            }

            SbpDimensions that = (SbpDimensions) other;
            if (!TextUnit.a(commentSize,that.commentSize)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Reads TextUnit's static type table; the value is unused.
        TextUnitType[] types = TextUnit.b;
        return Long.hashCode(commentSize);
    }

    @Override
    public final String toString() {
        String strCommentSize = TextUnit.d(commentSize);
        return "ASbpDimensions(commentSize=" +
                strCommentSize + ')';
    }
}
