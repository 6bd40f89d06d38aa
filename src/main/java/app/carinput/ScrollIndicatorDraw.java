/*
 * Draw callback for a lazy list's edges. After calling a() on the draw scope, it draws nothing
 * unless the list state's d() is true. When it is true, it draws a bottom fade over the items if
 * firstVisibleIndex is above 0, or an edge indicator line if the index is 0 and topOffset is
 * positive.
 */
package app.carinput;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.node.LayoutNodeDrawScope;
import androidx.compose.ui.unit.Dp;

import java.util.List;

import app.ui2.ScrollEdgeFades;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScrollIndicatorDraw implements Function1 {
    public final LazyListState listState;
    public final int firstVisibleIndex;
    public final List items;
    public final float topOffset;
    public final float lineWidth;
    public final long lineColor;

    public ScrollIndicatorDraw(LazyListState listState, int firstVisibleIndex, List items, float topOffset, float lineWidth, long lineColor) {
        this.listState = listState;
        this.firstVisibleIndex = firstVisibleIndex;
        this.items = items;
        this.topOffset = topOffset;
        this.lineWidth = lineWidth;
        this.lineColor = lineColor;
    }

    @Override
    public final Object invoke(Object obj) {
        ContentDrawScope contentDrawScope = (ContentDrawScope) obj;
        ((LayoutNodeDrawScope) contentDrawScope).a();
        LazyListState lazyListState = this.listState;
        if (lazyListState.d()) {
            if (this.firstVisibleIndex > 0) {
                ScrollEdgeFades.drawBottomFade(contentDrawScope, this.items);
            } else {
                float f = this.topOffset;
                // At index 0, a topOffset of 0 dp or less draws nothing, while 8 dp draws the
                // indicator with the stored line width and color.
                if (Dp.a(f, 0) > 0) {
                    ScrollEdgeFades.drawScrollEdgeIndicator(contentDrawScope, lazyListState, f, this.lineWidth, this.lineColor);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
