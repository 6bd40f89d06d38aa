/*
 * Draw callback that paints one horizontal line in color, with a stroke derived from thickness.
 * Mode 0 draws the node's content first and puts the line along the bottom edge. Any other mode
 * puts it along the top edge and does not call drawContent. Both modes pack each end point into a
 * long as two float bit patterns, x in the high 32 bits and y in the low 32 bits, and pass color,
 * start, end and the stroke to R.
 */
package app.carinput;

import androidx.compose.ui.graphics.drawscope.CanvasDrawScope;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.node.LayoutNodeDrawScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Draws a horizontal line of the given thickness and color
public final class DividerDrawAction implements Function1 {
    public final int mode;
    public final float thickness;
    public final long color;

    public DividerDrawAction(float thickness, int mode, long color) {
        this.mode = mode;
        this.thickness = thickness;
        this.color = color;
    }

    @Override
    public Object invoke(Object a) {
        switch (this.mode) {
            case 0:
                // Line along the bottom edge, after the content
                LayoutNodeDrawScope drawScope = (LayoutNodeDrawScope) ((ContentDrawScope) a);
                drawScope.drawContent();
                CanvasDrawScope canvas = drawScope.a;
                long size = canvas.j();
                // The low 32 bits of the packed size are read as the y extent; the high 32 bits,
                // read further down as sizeWidth, give the x extent.
                float sizeY = Float.intBitsToFloat((int) (size & 0xFFFFFFFFL));
                // Despite its name, density holds the stroke: the density factor times thickness,
                // for example 2.0 × 1 = 2.0.
                float density = canvas.getDensity() * this.thickness;
                // Offset up from the bottom by half the stroke: with a y extent of 100 and a
                // stroke of 2 this gives 100 − 2 / 2 = 99.
                float yOffset = sizeY - (density / 2);
                long xOffset = Float.floatToRawIntBits(0.0f);
                // The start is (0, yOffset): zero bits shifted into the high half, yOffset masked
                // into the low half.
                long start = (((long) Float.floatToRawIntBits(yOffset)) & 0xFFFFFFFFL) | (xOffset << 32);
                float sizeWidth = Float.intBitsToFloat((int) (size >> 32));
                // The end is (sizeWidth, yOffset), so the line spans the full x extent at one
                // height.
                long end = ((((long) Float.floatToRawIntBits(sizeWidth)) << 32) | (((long) Float.floatToRawIntBits(yOffset)) & 0xFFFFFFFFL));
                drawScope.R(this.color, start, end, density);
                return Unit.INSTANCE;
            default:
                // Line along the top edge
                DrawScope drawScope2 = (DrawScope) a;
                // The same q0(thickness) value is computed three times: here as the stroke, then
                // halved for the y of both ends.
                float density2 = drawScope2.q0(this.thickness);
                float y = drawScope2.q0(this.thickness);
                long int2Float = Float.floatToRawIntBits(0.0f);
                long fstart = (((long) Float.floatToRawIntBits(y / 2)) & 0xFFFFFFFFL) | (int2Float << 32);
                // Reads the high 32 bits of j(), the same half that mode 0 reads as sizeWidth.
                float height = Float.intBitsToFloat((int) (drawScope2.j() >> 32));
                float td = drawScope2.q0(this.thickness);
                // The end is (height, td / 2), at the same y as the start.
                long fend = ((((long) Float.floatToRawIntBits(height)) & 0xFFFFFFFFL) << 32) | (Float.floatToRawIntBits(td / 2) & 0xFFFFFFFFL);
                drawScope2.R(this.color, fstart, fend, density2);
                return Unit.INSTANCE;
        }
    }
}
