package app.icons;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;

/** The check mark at the end of a row of the car form's colour list. */
public final class CheckIcon {
    private CheckIcon() {
    }

    public static ImageVector create() {
        ImageVector.Builder builder = new ImageVector.Builder("IconCheck", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 224);
        PathBuilder path = new PathBuilder();
        path.g(9.0F, 16.17F);
        path.e(4.83F, 12.0F);
        path.f(-1.42F, 1.41F);
        path.e(9.0F, 19.0F);
        path.e(21.0F, 7.0F);
        path.f(-1.41F, -1.41F);
        path.a();
        ImageVector.Builder.c(builder, path.a, new SolidColor(ColorKt.c(4278190080L)), null, 1.0F, 0, 2, 1.0F);
        return builder.d();
    }
}
