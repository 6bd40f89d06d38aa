package app.carinput;

import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;

/** The colour tab's icon: a round patch of the chosen colour with a thin outline. */
public final class ColorSwatch {
    private ColorSwatch() {
    }

    public static ImageVector swatchIcon(long color, long outline) {
        float size = 24.0F;
        ImageVector.Builder builder = new ImageVector.Builder("ColorSwatch", size, size, 24.0F, 24.0F, 0L, 0, false, 224);
        PathBuilder path = new PathBuilder();
        // An octagon round the centre, 8 units from it.
        path.g(8.7F, 4.0F);
        path.e(15.3F, 4.0F);
        path.e(20.0F, 8.7F);
        path.e(20.0F, 15.3F);
        path.e(15.3F, 20.0F);
        path.e(8.7F, 20.0F);
        path.e(4.0F, 15.3F);
        path.e(4.0F, 8.7F);
        path.a();
        ImageVector.Builder.c(builder, path.a, new SolidColor(color), new SolidColor(outline), 1.0F, 0, 0, 4.0F);
        return builder.d();
    }
}
