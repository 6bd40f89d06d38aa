package app.ui2;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.LinearGradient;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import java.util.List;

/**
 * The fade over the top edge of a scrolled area (DrawLambda): a 16 dp strip across the full width, the mirror
 * of the strip DrawLambda draws below an area (the last colour at the edge, the first 16 dp away).
 */
public abstract class DrawHelper {
    public static void drawTopFade(DrawScope scope, List colors) {
        float fadeHeight = scope.q0(16);
        LinearGradient gradient = Brush.Companion.a(colors, fadeHeight, 0.0F, 3);
        long size = scope.j();
        long stripSize = (long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (size >> 32))) << 32
                | Float.floatToRawIntBits(fadeHeight) & 0xffffffffL;
        DrawScope.X(scope, gradient, 0L, stripSize, 0.0F, null, 120);
    }
}
