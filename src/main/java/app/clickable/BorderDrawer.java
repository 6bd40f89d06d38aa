/*
 * Draws a border-style shape into a content draw scope: invoke casts its argument to
 * LayoutNodeDrawScope, calls a() on it, then makes one of three draw calls chosen by the captured
 * $usePathEffect flag and by how the high half of $color compares with $borderWidth. Every
 * captured value is a final field set once by the constructor, and each call returns Unit.
 */
package app.clickable;

import androidx.compose.foundation.BorderKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope;
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope$drawContext$1;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.Stroke;
import androidx.compose.ui.node.LayoutNodeDrawScope;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BorderDrawer implements Function1 {
    public final Brush $brush;
    public final long $color;
    public final Stroke $borderStroke;
    public final float $borderWidth;
    public final float $halfStroke;
    public final long $offset;
    public final long $size;
    public final boolean $usePathEffect;

    @Override
    public final Object invoke(Object $this$drawWithContent) {
        // The double cast throws ClassCastException for any argument that is not a
        // LayoutNodeDrawScope.
        LayoutNodeDrawScope scope = (LayoutNodeDrawScope) (ContentDrawScope) $this$drawWithContent;
        scope.a();
        CanvasDrawScope canvasScope = scope.a;
        if (this.$usePathEffect) {
            DrawScope.n(scope, this.$brush, 0L, 0L, this.$color, null, 246);
        } else {
            // The high 32 bits of $color are read as a float; the clipped path runs when that
            // float is below $borderWidth, otherwise the stroke call below is used.
            if (Float.intBitsToFloat((int) (this.$color >> 32)) < this.$borderWidth) {
                // Draws the filled shape with the inner rectangle clipped out.
                float right = Float.intBitsToFloat((int) (canvasScope.j() >> 32)) - this.$halfStroke;
                // Right and bottom come from the high and low 32-bit halves of canvasScope.j(),
                // each less $halfStroke, and top and left both equal $halfStroke: with halves 100
                // and 60 and $halfStroke 2 the rectangle runs from 2,2 to 98,58.
                float bottom = Float.intBitsToFloat((int) (canvasScope.j() & 4294967295L)) - this.$halfStroke;
                float top = this.$halfStroke;
                CanvasDrawScope$drawContext$1 drawContext = canvasScope.b;
                // The size read here is written back in the finally block, where restore also
                // runs, so both happen even if the draw call throws.
                long previousSize = drawContext.b();
                drawContext.a().g();
                try {
                    drawContext.a.a.a().n(top, top, right, bottom, 0);
                    DrawScope.n(scope, this.$brush, 0L, 0L, this.$color, null, 246);
                } finally {
                    drawContext.a().restore();
                    drawContext.setSize(previousSize);
                }
            } else {
                DrawScope.n(scope, $brush, this.$offset, this.$size, BorderKt.a($borderWidth, $color), $borderStroke, 208);
            }
        }
        return Unit.INSTANCE;
    }

    public BorderDrawer(boolean $usePathEffect, SolidColor $brush, long $color, float $borderWidth, float $halfStroke, long $offset, long $size, Stroke $borderStroke) {
        this.$usePathEffect = $usePathEffect;
        this.$brush = $brush;
        this.$color = $color;
        this.$borderWidth = $borderWidth;
        this.$halfStroke = $halfStroke;
        this.$offset = $offset;
        this.$size = $size;
        this.$borderStroke = $borderStroke;
    }
}
