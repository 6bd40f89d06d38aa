package app.carinput;

import androidx.compose.ui.node.LayoutNodeDrawScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Draws a text field's or a spinner's underline along the bottom edge, in the given colour and stroke
 * width (which follow press and focus). The dimensions are those of the field (kinds 1 to 3) or the
 * spinner (kind 4) it decorates.
 */
public final class DrawLineLambda implements Function1 {
    public final long color;
    public final float strokeWidth;
    public final Object dimensions;
    public final int kind;

    public DrawLineLambda(long color, float strokeWidth, Object dimensions, int kind) {
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.dimensions = dimensions;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1) {
        LayoutNodeDrawScope drawScope = (LayoutNodeDrawScope) p1;
        long size = drawScope.a.j();
        float width = Float.intBitsToFloat((int) (size >>> 32));
        // The line's middle sits half a stroke above the bottom edge, so the whole stroke is inside.
        float y = Float.intBitsToFloat((int) (size & 0xFFFFFFFFL)) - this.strokeWidth / 2.0F;
        // A point packs x into the high 32 bits and y into the low 32 bits.
        long yBits = (long) Float.floatToRawIntBits(y) & 0xFFFFFFFFL;
        long end = (long) Float.floatToRawIntBits(width) << 32 | yBits;
        drawScope.R(this.color, yBits, end, this.strokeWidth);
        return Unit.INSTANCE;
    }
}
