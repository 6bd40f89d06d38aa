package androidx.compose.ui.unit;

/**
 * Stand-in for Compose's Density (ui): pixel density and font scale, with the conversions callers
 * use: q0 dp to px, f0 px to dp, c0 int px to dp, C dp to a TextUnit in sp.
 */
public interface Density extends FontScaling {
    float getDensity();

    float getFontScale();

    default float q0(float dp) {
        return dp * getDensity();
    }

    default float q0(int dp) {
        return dp * getDensity();
    }

    default float f0(float px) {
        return px / getDensity();
    }

    default float c0(int px) {
        return px / getDensity();
    }

    default long C(float dp) {
        return TextUnitKt.d(dp / getFontScale(), TextUnitType.SP);
    }
}
