/*
 * Function1 used as a draw lambda on a ContentDrawScope. When showBorder is set, it draws one line
 * in colors.dividerColor with strokeWidth at a y equal to the drawn area's height. Each end point
 * is packed as two floats in one long, x in the high 32 bits and y in the low 32 bits, the same
 * layout that is read back from the size value.
 */
package app.ui2;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.node.LayoutNodeDrawScope;
import androidx.compose.ui.unit.Density;

import app.theme.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BorderDrawer implements Function1 {

    public final ThemeColors colors;

    public final boolean showBorder;

    public final Density density;

    public final float strokeWidth;

    public BorderDrawer(boolean showBorder, Density density, ThemeColors colors, float strokeWidth) {
        this.showBorder = showBorder;
        this.density = density;
        this.colors = colors;
        this.strokeWidth = strokeWidth;
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutNodeDrawScope drawScope = (LayoutNodeDrawScope) (ContentDrawScope) obj;
        drawScope.a();
        if (this.showBorder) {
            long size = drawScope.a.j();
            // The low 32 bits of size hold the height as float bits, and both ends of the line use
            // it as y. The end x is the width from the high bits minus the same inset, so a width
            // of 360 with an inset of 16 gives x from 16 to 344.
            float height = Float.intBitsToFloat((int) (size & 4294967295L));
            Density density = this.density;
            float inset = density.q0(16);
            // Line along the bottom edge, inset horizontally on both sides
            drawScope.R(this.colors.dividerColor, (((long) Float.floatToRawIntBits(inset)) << 32) | (Float.floatToRawIntBits(height) & 4294967295L), (((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (size >> 32)) - inset)) << 32) | (Float.floatToRawIntBits(height) & 4294967295L), this.strokeWidth);
        }
        return Unit.INSTANCE;
    }
}
