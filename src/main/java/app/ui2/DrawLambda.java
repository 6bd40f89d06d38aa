package app.ui2;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.LinearGradient;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.node.LayoutNodeDrawScope;

import app.theme.ThemeColors;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * kind picks the draw block. Cases 1 and 3, and any other value, draw the content and then the top
 * fade over it. Case 2 draws the fade first, so the content covers it.
 */
public final class DrawLambda implements Function1 {
    public final int kind;
    public final ThemeColors palette;

    public DrawLambda(ThemeColors palette, int kind) {
        this.kind = kind;
        this.palette = palette;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                // Vertical gradient strip placed directly below the drawn area.
                DrawScope $this$drawWithCache = (DrawScope) obj;
                List gradientColors = this.palette.gradientColors;
                float fadeHeight = $this$drawWithCache.q0(16);
                // The two gradient coordinates are height + fadeHeight and height, both read from
                // the low 32 bits of the packed size.
                LinearGradient gradient = Brush.Companion.a(gradientColors,
                        Float.intBitsToFloat((int) ($this$drawWithCache.j() & 0xffffffffL)) + fadeHeight,
                        Float.intBitsToFloat((int) ($this$drawWithCache.j() & 0xffffffffL)), 3);
                long size = $this$drawWithCache.j();
                // Packed sizes and offsets keep x or width in the high 32 bits and y or height in
                // the low 32 bits. The strip is (full width, fadeHeight), placed at (0, height).
                // For example, a 300x100 area gives a 300-wide strip from y=100 to
                // y=100+fadeHeight.
                long stripSize = (long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (size >> 32)))
                        << 32 | Float.floatToRawIntBits(fadeHeight) & 0xffffffffL;
                float height = Float.intBitsToFloat((int) (size & 0xffffffffL));
                DrawScope.X($this$drawWithCache, gradient,
                        (long) Float.floatToRawIntBits(0.0F) << 32
                        | Float.floatToRawIntBits(height) & 0xffffffffL, stripSize, 0.0F, null, 120);
                return Unit.INSTANCE;
            }
            case 1: {
                LayoutNodeDrawScope $this$drawWithContent = (LayoutNodeDrawScope) obj;
                $this$drawWithContent.a();
                DrawHelper.drawTopFade($this$drawWithContent, this.palette.gradientColors);
                return Unit.INSTANCE;
            }
            case 2: {
                ContentDrawScope $this$drawWithContent2 = (ContentDrawScope) obj;
                DrawHelper.drawTopFade($this$drawWithContent2, this.palette.gradientColors);
                ((LayoutNodeDrawScope) $this$drawWithContent2).a();
                return Unit.INSTANCE;
            }
            case 3: {
                LayoutNodeDrawScope $this$drawWithContent3 = (LayoutNodeDrawScope) obj;
                $this$drawWithContent3.a();
                DrawHelper.drawTopFade($this$drawWithContent3, this.palette.gradientColors);
                return Unit.INSTANCE;
            }
            default: {
                LayoutNodeDrawScope $this$drawWithContent4 = (LayoutNodeDrawScope) obj;
                $this$drawWithContent4.a();
                DrawHelper.drawTopFade($this$drawWithContent4, this.palette.gradientColors);
                return Unit.INSTANCE;
            }
        }
    }
}
