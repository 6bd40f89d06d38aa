package androidx.compose.ui.unit;

/** Stand-in for Compose's DensityKt (ui): {@code a} makes a Density. */
public final class DensityKt {
    private DensityKt() {
    }

    public static Density a(float density, float fontScale) {
        return new DensityImpl(density, fontScale);
    }

    static final class DensityImpl implements Density {
        private final float density;
        private final float fontScale;

        DensityImpl(float density, float fontScale) {
            this.density = density;
            this.fontScale = fontScale;
        }

        @Override
        public float getDensity() {
            return density;
        }

        @Override
        public float getFontScale() {
            return fontScale;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof DensityImpl && ((DensityImpl) other).density == density
                    && ((DensityImpl) other).fontScale == fontScale;
        }

        @Override
        public int hashCode() {
            return Float.hashCode(density) * 31 + Float.hashCode(fontScale);
        }
    }
}
