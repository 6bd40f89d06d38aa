/*
 * Draw callback for a scrolling area: after a() on the scope, it paints a scroll edge indicator
 * from the ScrollState, width, height and color, then a bottom fade in the theme's fade colors.
 */
package app.carinput;

import androidx.compose.foundation.ScrollState;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.node.LayoutNodeDrawScope;

import app.theme.ThemeColors;
import app.ui2.ScrollEdgeFades;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScrollDrawer implements Function1 {

    // === FIELDS ===
    public final ScrollState scrollState;
    public final float width;
    public final float height;
    public final long color;
    public final ThemeColors themeColors;

    // === METHODS ===
    @Override
    public Object invoke(Object drawScopeObj) {
        LayoutNodeDrawScope drawScope = (LayoutNodeDrawScope) (ContentDrawScope) drawScopeObj;
        // a() runs first, so the indicator and fade are drawn after it, on top.
        drawScope.a();
        ScrollState scrollState = this.scrollState;
        float scrollPosition = this.width;
        float contentHeight = this.height;
        long indicatorColor = this.color;
        ScrollEdgeFades.drawScrollEdgeIndicator(drawScope, scrollState, scrollPosition, contentHeight, indicatorColor);
        // The bottom fade is drawn only while d() on the ScrollState returns true; otherwise only
        // the indicator is added.
        if (scrollState.d()) {
            ScrollEdgeFades.drawBottomFade(drawScope, this.themeColors.fadeColors);
        }
        return Unit.INSTANCE;
    }

    // === CONSTRUCTOR ===
    public ScrollDrawer(ScrollState scrollState, float width, float height, long color, ThemeColors themeColors) {
        this.scrollState = scrollState;
        this.width = width;
        this.height = height;
        this.color = color;
        this.themeColors = themeColors;
    }
}
