package androidx.compose.ui.graphics;

import java.util.List;

/**
 * Stand-in for Compose's Brush (ui): how a shape would be filled. Nothing is drawn here.
 * Companion.a is verticalGradient(colors, startY, endY, defaults mask).
 */
public abstract class Brush {
    public static final class Companion {
        private Companion() {
        }

        public static LinearGradient a(List colors, float startY, float endY, int defaults) {
            return new LinearGradient(colors);
        }
    }
}
