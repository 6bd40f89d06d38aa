package androidx.compose.ui.res;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;

/** Stand-in for Compose's PainterResources_androidKt (ui); {@code a} is painterResource(id): a painter naming the drawable. */
public final class PainterResources_androidKt {
    private PainterResources_androidKt() {
    }

    public static Painter a(int id, Composer composer, int changed) {
        return new ResourcePainter(id);
    }

    /** A drawable resource as a painter; it is never loaded, as nothing is drawn. */
    public static final class ResourcePainter extends Painter {
        public final int id;

        ResourcePainter(int id) {
            this.id = id;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof ResourcePainter && ((ResourcePainter) other).id == id;
        }

        @Override
        public int hashCode() {
            return id;
        }
    }
}
