/*
 * A draw callback: it calls a() on the draw scope, then draws a scroll edge indicator with
 * ScrollEdgeFades from the scroll state, offset, color and thickness. Both switch branches run the
 * same code, so the value of mode does not change what is drawn.
 */
package app.profile;

import androidx.compose.foundation.ScrollState;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.node.LayoutNodeDrawScope;
import androidx.compose.ui.unit.Dp;

import app.ui2.ScrollEdgeFades;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScrollbarDrawer implements Function1 {

    /**
     * mode only chooses a switch branch, and both branches are identical.
     */
    public final int mode;
    public final ScrollState scrollState;
    public final float scrollOffset;
    public final long color;
    public final float thickness;

    public ScrollbarDrawer(float thickness, ScrollState scrollState, float scrollOffset, long color, int mode) {
        this.mode = mode;
        this.thickness = thickness;
        this.scrollState = scrollState;
        this.scrollOffset = scrollOffset;
        this.color = color;
    }

    @Override
    public final Object invoke(Object scopeObj) {
        LayoutNodeDrawScope layoutNodeDrawScope;
        switch (this.mode) {
            case 0:
                layoutNodeDrawScope = (LayoutNodeDrawScope) ((ContentDrawScope) scopeObj);
                // a() is called before the indicator, so the indicator is drawn after it in the
                // same scope.
                layoutNodeDrawScope.a();
                float thickness = this.thickness;
                // The indicator is drawn only when Dp.a(thickness, 0) returns a positive value.
                // Otherwise only the a() call takes effect.
                if (Dp.a(thickness, 0) > 0) {
                    ScrollEdgeFades.drawScrollEdgeIndicator(layoutNodeDrawScope, this.scrollState, thickness, this.scrollOffset, this.color);
                }
                break;
            default:
                layoutNodeDrawScope = (LayoutNodeDrawScope) ((ContentDrawScope) scopeObj);
                layoutNodeDrawScope.a();
                float defaultThickness = this.thickness;
                if (Dp.a(defaultThickness, 0) > 0) {
                    ScrollEdgeFades.drawScrollEdgeIndicator(layoutNodeDrawScope, this.scrollState, defaultThickness, this.scrollOffset, this.color);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
