/*
 * Function2 that replays one ImageKt.a call with captured arguments: invoke casts its first
 * argument to Composer, ignores the second and returns Unit, so the same painter, modifier,
 * alignment, scale, alpha and color filter are passed on every call.
 */
package app.clickable;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImageContent implements Function2 {
    public final Painter $painter;
    public final Modifier $modifier;
    public final Alignment $alignment;
    public final ContentScale $contentScale;
    public final float $alpha;
    public final ColorFilter $colorFilter;
    public final int $$changed;
    public final int $$default;

    @Override
    public final Object invoke(Object obj, Object obj1) {
        Composer $composer = (Composer) obj;
        // The low bit is ORed into $$changed before it goes through RecomposeScopeImplKt.a, so 6
        // becomes 7 and 7 stays 7; $$default is passed unchanged.
        ImageKt.a(this.$painter, this.$modifier, this.$alignment, this.$contentScale, this.$alpha, this.$colorFilter, $composer, RecomposeScopeImplKt.a(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }

    /**
     * Each parameter is stored in its field as given; none is checked.
     */
    public ImageContent(Painter painter, Modifier $modifier, Alignment $alignment, ContentScale $contentScale, float $alpha, ColorFilter $colorFilter, int $changed, int $default) {
        this.$painter = painter;
        this.$modifier = $modifier;
        this.$alignment = $alignment;
        this.$contentScale = $contentScale;
        this.$alpha = $alpha;
        this.$colorFilter = $colorFilter;
        this.$$changed = $changed;
        this.$$default = $default;
    }
}
