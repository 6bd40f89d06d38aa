/*
 * Builds one shared RoundedShapes when the class initializes: small from corner values 2f, large
 * from 16f, and medium from RoundedCornerShapeKt.a(4), passed in the constructor's small, large,
 * medium order.
 */
package app.theme;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;

public abstract class AppShapes {
    public static final RoundedShapes shapes;

    static {
        RoundedCornerShape small = RoundedCornerShapeKt.b(2f, 2f, 2f, 2f);
        RoundedCornerShape large = RoundedCornerShapeKt.b(16f, 16f, 16f, 16f);
        RoundedCornerShape medium = RoundedCornerShapeKt.a(4);
        shapes = new RoundedShapes(small, large, medium);
    }
}
