/*
 * Forwards one visible line's edges, in the order left, top, right, bottom, to a CursorAnchorInfo
 * builder.
 */
package app.compat;

import android.view.inputmethod.CursorAnchorInfo;

public abstract class CursorAnchorInfoHelper {

    public static void addLineBounds(CursorAnchorInfo.Builder builder, float left, float top, float right, float bottom) {
        builder.addVisibleLineBounds(left, top, right, bottom);
    }
}
