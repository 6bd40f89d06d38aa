/*
 * Draw-with-content callback for a lazy grid: it draws the grid and, only when gridState.d() is
 * true, adds one decoration. A non-empty placeholder selects ScrollEdgeFades.drawBottomFade over
 * items. An empty placeholder selects drawScrollEdgeIndicator instead, which runs only when
 * Dp.a(minWidth, 0) is positive.
 */
package app.carinput;

import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.node.LayoutNodeDrawScope;
import androidx.compose.ui.unit.Dp;

import app.ui2.ScrollEdgeFades;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Draws the grid content, then either the edge fade or the scroll edge indicator
public final class GridDrawAction implements Function1 {
    public final LazyGridState gridState;
    public final String placeholder;
    public final List items;
    public final float minWidth;
    public final float strokeWidth;
    public final long color;

    public GridDrawAction(LazyGridState gridState, String placeholder, List items, float minWidth, float strokeWidth, long color) {
        this.gridState = gridState;
        this.placeholder = placeholder;
        this.items = items;
        this.minWidth = minWidth;
        this.strokeWidth = strokeWidth;
        this.color = color;
    }

    @Override
    public Object invoke(Object v) {
        LayoutNodeDrawScope scope = (LayoutNodeDrawScope) ((ContentDrawScope) v);
        scope.drawContent();
        LazyGridState gridState2 = gridState;
        if (gridState2.d()) {
            // Only the length is checked, so a placeholder made of spaces still selects the fade.
            if (placeholder.length() > 0) {
                ScrollEdgeFades.drawBottomFade(scope, items);
            } else {
                float width = minWidth;
                // With an empty placeholder and a comparison result that is not positive, nothing
                // is drawn beyond the content.
                if (Dp.a(width, 0) > 0) {
                    // strokeWidth and color are used only on this path.
                    ScrollEdgeFades.drawScrollEdgeIndicator(scope, gridState2, width, strokeWidth, color);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
