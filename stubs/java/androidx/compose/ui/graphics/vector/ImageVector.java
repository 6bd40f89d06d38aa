package androidx.compose.ui.graphics.vector;

/**
 * Stand-in for Compose's ImageVector (ui): a named vector image. Its paths are not kept, as nothing
 * is drawn. Builder(name, width, height, viewport width, viewport height, tint, blend mode,
 * auto-mirror, defaults mask); Builder.c adds a path; d builds.
 */
public final class ImageVector {
    public final String name;

    ImageVector(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "ImageVector(" + name + ")";
    }

    public static final class Builder {
        private final String name;

        public Builder(String name, float defaultWidth, float defaultHeight, float viewportWidth, float viewportHeight,
                long tintColor, int tintBlendMode, boolean autoMirror, int defaults) {
            this.name = name;
        }

        public static void c(Builder builder, java.util.List pathData, Object fill, Object stroke, float strokeWidth,
                int strokeCap, int strokeJoin, float strokeMiter) {
        }

        public ImageVector d() {
            return new ImageVector(name);
        }
    }
}
