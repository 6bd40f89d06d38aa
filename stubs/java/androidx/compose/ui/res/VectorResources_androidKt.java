package androidx.compose.ui.res;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;

/** Stand-in for Compose's VectorResources_androidKt (ui); {@code b} is vectorResource(id): an image naming the drawable. */
public final class VectorResources_androidKt {
    private VectorResources_androidKt() {
    }

    public static ImageVector b(int id, Composer composer) {
        return new ImageVector.Builder("res:" + id, 24f, 24f, 24f, 24f, 0L, 0, false, 0).d();
    }
}
