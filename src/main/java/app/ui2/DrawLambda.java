package app.ui2;

import androidx.compose.ui.node.LayoutNodeDrawScope;

import app.theme.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Draws the divider along the bottom edge of a screen's bar (kind 0, behind the bar) or along the
 * top edge of the content below a bar (kinds 1 to 4, over the content), in the theme's divider
 * colour.
 */
public final class DrawLambda implements Function1 {
    public final int kind;
    public final ThemeColors colors;

    public DrawLambda(ThemeColors colors, int kind) {
        this.kind = kind;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object p1) {
        LayoutNodeDrawScope drawScope = (LayoutNodeDrawScope) p1;
        long size = drawScope.a.j();
        float width = Float.intBitsToFloat((int) (size >>> 32));
        // A point packs x into the high 32 bits and y into the low 32 bits.
        float y = 0.0F;
        if (kind == 0) {
            y = Float.intBitsToFloat((int) (size & 0xFFFFFFFFL));
        } else {
            drawScope.a();
        }
        long yBits = (long) Float.floatToRawIntBits(y) & 0xFFFFFFFFL;
        long start = yBits;
        long end = (long) Float.floatToRawIntBits(width) << 32 | yBits;
        drawScope.R(colors.dividerColor, start, end, 1.0F);
        return Unit.INSTANCE;
    }
}
