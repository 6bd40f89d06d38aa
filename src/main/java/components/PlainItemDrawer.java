package components;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.node.LayoutNodeDrawScope;

import app.theme.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Draw callback of the checkbox row (kind 0): the content, then the divider along the whole bottom
 * edge in the theme's divider colour.
 */
public final class PlainItemDrawer implements Function1 {
    public final ThemeColors colors;
    public final float dividerWidth;
    public final int kind;

    public PlainItemDrawer(ThemeColors colors, float dividerWidth, int kind) {
        this.colors = colors;
        this.dividerWidth = dividerWidth;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1) {
        LayoutNodeDrawScope drawScope = (LayoutNodeDrawScope) (ContentDrawScope) p1;
        drawScope.a();
        // A point packs x into the high 32 bits and y into the low 32 bits.
        long size = drawScope.a.j();
        long yBits = (long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (size & 0xFFFFFFFFL))) & 0xFFFFFFFFL;
        long end = (long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (size >>> 32))) << 32 | yBits;
        drawScope.R(this.colors.dividerColor, yBits, end, this.dividerWidth);
        return Unit.INSTANCE;
    }
}
