/*
 * Draws edge marks inside a ContentDrawScope: a solid bar along the bottom edge when a scroll
 * state reports more content beyond it, and fixed-height gradient strips at the bottom or top from
 * a list of colors. Lazy lists and lazy grids are judged from their last measured item against
 * minScrollThreshold, a plain ScrollState by the gap between two of its values, and any other
 * ScrollableState by its own d(). Every offset and size handed to DrawScope is packed as two
 * floats in one long, the first value in the high 32 bits and the second in the low 32 bits.
 */
package app.ui2;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.gestures.ScrollableState;
import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListMeasureResult;
import androidx.compose.foundation.lazy.LazyListMeasuredItem;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo;
import androidx.compose.foundation.lazy.grid.LazyGridMeasureResult;
import androidx.compose.foundation.lazy.grid.LazyGridMeasuredItem;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.LinearGradient;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.node.LayoutNodeDrawScope;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ScrollEdgeFades {
    /**
     * A lazy list or grid with no items, or with no visible items, returns before any drawing;
     * otherwise visible alone decides whether the bar is drawn.
     */
    public static final void drawScrollEdgeIndicator(ContentDrawScope scope, ScrollableState scrollState, float fadeHeight, float minScrollThreshold, long color) {
        boolean visible = false;
        if (scrollState instanceof LazyListState) {
            LazyListState listState = (LazyListState) scrollState;
            LazyListMeasureResult result = (LazyListMeasureResult) listState.g();
            int totalItems = result.n;
            if (totalItems == 0) {
                return;
            }
            LazyListItemInfo lastInfo = (LazyListItemInfo) CollectionsKt.lastOrNull(result.k);
            if (lastInfo == null) {
                return;
            }
            LazyListMeasuredItem lastItem = (LazyListMeasuredItem) lastInfo;
            // When the last visible item is not the final one, visibility follows listState.d()
            // and minScrollThreshold plays no part.
            if (lastItem.a != totalItems - 1) {
                visible = listState.d();
            } else {
                // Last item is visible: only show the edge if it still overflows the viewport enough
                int viewportEnd = result.m;
                // For example m 900, n 120, p 16 and a viewport end of 1000 give an overflow of
                // 36, which passes a threshold of 24 but not one of 40.
                int overflow = lastItem.m + lastItem.n + result.p - viewportEnd;
                if (listState.d() && overflow > minScrollThreshold) {
                    visible = true;
                }
            }
        } else if (scrollState instanceof LazyGridState) {
            LazyGridState gridState = (LazyGridState) scrollState;
            LazyGridMeasureResult result = (LazyGridMeasureResult) gridState.g();
            int totalItems = result.p;
            if (totalItems == 0) {
                return;
            }
            LazyGridItemInfo lastInfo = (LazyGridItemInfo) CollectionsKt.lastOrNull(result.m);
            if (lastInfo == null) {
                return;
            }
            LazyGridMeasuredItem lastItem = (LazyGridMeasuredItem) lastInfo;
            if (lastItem.a != totalItems - 1) {
                visible = gridState.d();
            } else {
                int viewportEnd = result.o;
                // The grid item keeps these values in packed longs and only their low 32 bits are
                // added; apart from that the sum is built as in the list case.
                int overflow = (int) (lastItem.t & 0xffffffffL) + (int) (lastItem.s & 0xffffffffL) + result.r - viewportEnd;
                if (gridState.d() && overflow > minScrollThreshold) {
                    visible = true;
                }
            }
        } else if (!(scrollState instanceof ScrollState)) {
            // Any other ScrollableState takes d() as it is, with no threshold.
            visible = scrollState.d();
        } else {
            ScrollState plainState = (ScrollState) scrollState;
            // The difference f() minus g() must reach the threshold, and here equality is enough,
            // unlike the strict > of the lazy cases.
            if (plainState.d() && plainState.f() - plainState.g() >= minScrollThreshold) {
                visible = true;
            }
        }
        if (visible) {
            LayoutNodeDrawScope nodeScope = (LayoutNodeDrawScope) scope;
            long size = nodeScope.a.j();
            float height = nodeScope.q0(fadeHeight);
            // The bar is as wide as the high half of size and ends at the bottom edge: if q0 gives
            // 24 and the low half of size holds 400, it starts at y 376 with height 24.
            float top = java.lang.Float.intBitsToFloat((int) (size & 0xffffffffL)) - height;
            DrawScope.W(scope, color,
                    (long) java.lang.Float.floatToRawIntBits(0.0F) << 32
                    | java.lang.Float.floatToRawIntBits(top) & 0xffffffffL,
                    (long) java.lang.Float.floatToRawIntBits(java.lang.Float.intBitsToFloat((int) (size >> 32))) << 32
                    | java.lang.Float.floatToRawIntBits(height) & 0xffffffffL, 0.0F, 120);
        }
    }

    public static final void drawBottomFade(ContentDrawScope scope, List colors) {
        LayoutNodeDrawScope nodeScope = (LayoutNodeDrawScope) scope;
        long size = nodeScope.a.j();
        // The strip is q0(4) tall and sits flush with the bottom edge, and the gradient is laid
        // from its top (top2) to the bottom.
        float bottomInset = nodeScope.q0(4);
        float bottom = java.lang.Float.intBitsToFloat((int) (size & 0xffffffffL));
        float top2 = bottom - bottomInset;
        LinearGradient brushA = Brush.Companion.a(colors, top2, bottom, 3);
        long zeroBits = java.lang.Float.floatToRawIntBits(0.0F);
        // The offset puts x 0 in the high half and top2 in the low half, the same packing as the
        // bar above.
        DrawScope.X(scope, brushA, java.lang.Float.floatToRawIntBits(top2) & 0xffffffffL | zeroBits << 32,
                (long) java.lang.Float.floatToRawIntBits(java.lang.Float.intBitsToFloat((int) (size >> 32))) << 32
                | java.lang.Float.floatToRawIntBits(bottomInset) & 0xffffffffL, 1.0F, null, 112);
    }

    public static final void drawTopFade(ContentDrawScope scope, List colors) {
        LayoutNodeDrawScope nodeScope = (LayoutNodeDrawScope) scope;
        // The strip is q0(16) tall starting at y 0, with the gradient endpoints given as
        // fadeHeight then 0, the reverse of the top-then-bottom order in drawBottomFade.
        float fadeHeight = nodeScope.q0(16);
        DrawScope.X(nodeScope, Brush.Companion.a(colors, fadeHeight, 0.0F, 3),
                (long) java.lang.Float.floatToRawIntBits(0.0F) << 32
                | java.lang.Float.floatToRawIntBits(0.0F) & 0xffffffffL,
                (long) java.lang.Float.floatToRawIntBits(java.lang.Float.intBitsToFloat((int) (nodeScope.a.j() >> 32)))
                << 32 | 0xffffffffL & java.lang.Float.floatToRawIntBits(fadeHeight), 1.0F, null, 112);
    }
}
