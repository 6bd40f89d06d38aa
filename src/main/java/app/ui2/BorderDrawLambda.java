/*
 * Draw callback for a drawWithContent block. It calls a() on the draw scope and then, when
 * drawBorder is true, passes R the theme's borderColor, two packed points on the bottom edge and
 * borderWidth. Both kind branches run the same steps, so any kind value gives the same drawing.
 */
package app.ui2;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.node.LayoutNodeDrawScope;

import app.theme.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BorderDrawLambda implements Function1 {
    public final int kind;
    public final boolean drawBorder;
    public final ThemeColors borderStyle;
    public final float borderWidth;

    public BorderDrawLambda(boolean drawBorder, ThemeColors borderStyle, float borderWidth, int kind) {
        this.kind = kind;
        this.drawBorder = drawBorder;
        this.borderStyle = borderStyle;
        this.borderWidth = borderWidth;
    }

    @Override
    public final Object invoke(Object p1) {
        int kind = this.kind;
        ContentDrawScope $this$drawWithContent = (ContentDrawScope) p1;
        switch (kind) {
            case 0: {
                LayoutNodeDrawScope drawScope = (LayoutNodeDrawScope) $this$drawWithContent;
                drawScope.a();
                // With drawBorder false, only a() is called.
                if (drawBorder) {
                    // Line along the bottom edge, inset 16 from the left.
                    long size = drawScope.a.j();
                    // The size long holds two floats as raw bits: the low 32 bits give the height
                    // and the high 32 bits the other dimension.
                    float height = Float.intBitsToFloat((int) (size & 0xFFFFFFFFL));
                    // Points are packed the same way, with x in the high half and y in the low
                    // half. The 0xFFFFFFFFL mask stops the sign extension of a negative int bit
                    // pattern from overwriting x. For a 300 by 48 size, lineEnd is (300, 48) and
                    // lineStart is (q0(16), 48).
                    long lineEnd = (long) Float.floatToRawIntBits(height) & 0xFFFFFFFFL
                            | (long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (size >>> 32))) << 32;
                    long lineStart = (long) Float.floatToRawIntBits(
                            drawScope.q0(16)) << 32
                            | (long) Float.floatToRawIntBits(height) & 0xFFFFFFFFL;
                    drawScope.R(
                            borderStyle.borderColor, lineStart, lineEnd, borderWidth);
                }
                return Unit.INSTANCE;
            }
            default: {
                LayoutNodeDrawScope drawScope = (LayoutNodeDrawScope) $this$drawWithContent;
                drawScope.a();
                if (drawBorder) {
                    long size = drawScope.a.j();
                    float height = Float.intBitsToFloat((int) (size & 0xFFFFFFFFL));
                    long lineEnd = (long) Float.floatToRawIntBits(height) & 0xFFFFFFFFL
                            | (long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (size >>> 32))) << 32;
                    long lineStart = (long) Float.floatToRawIntBits(
                            drawScope.q0(16)) << 32
                            | (long) Float.floatToRawIntBits(height) & 0xFFFFFFFFL;
                    drawScope.R(
                            borderStyle.borderColor, lineStart, lineEnd, borderWidth);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
