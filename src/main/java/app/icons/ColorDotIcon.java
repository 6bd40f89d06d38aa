package app.icons;

import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;

/** The swatch before a colour's name in the car form's colour list: a dot of the colour with a thin rim. */
public final class ColorDotIcon {
    private ColorDotIcon() {
    }

    public static ImageVector create(long color, long borderColor) {
        ImageVector.Builder builder = new ImageVector.Builder("ColorDot", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 224);
        PathBuilder path = new PathBuilder();
        // An octagon around the centre (12, 12), radius 8.
        path.g(8.69F, 4.0F);
        path.e(15.31F, 4.0F);
        path.e(20.0F, 8.69F);
        path.e(20.0F, 15.31F);
        path.e(15.31F, 20.0F);
        path.e(8.69F, 20.0F);
        path.e(4.0F, 15.31F);
        path.e(4.0F, 8.69F);
        path.a();
        ImageVector.Builder.c(builder, path.a, new SolidColor(color), new SolidColor(borderColor), 1.0F, 0, 2, 1.0F);
        return builder.d();
    }
}
