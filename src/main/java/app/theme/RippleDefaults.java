/*
 * Shared static ripple settings: one RippleAlpha instance reused by two RippleConfiguration
 * objects that differ only in their Color constant.
 */
package app.theme;

import androidx.compose.material.ripple.RippleAlpha;
import androidx.compose.material3.RippleConfiguration;
import androidx.compose.ui.graphics.Color;

public abstract class RippleDefaults {
    public static final RippleAlpha rippleAlpha = new RippleAlpha(0.25F, 0.25F, 0.15F, 0.25F);
    public static final RippleConfiguration rippleConfiguration = new RippleConfiguration(Color.b, rippleAlpha);
    public static final RippleConfiguration rippleConfigurationDark = new RippleConfiguration(Color.c, rippleAlpha);
}
