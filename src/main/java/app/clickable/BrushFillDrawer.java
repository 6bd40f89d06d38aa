/*
 * Function1 callback that casts its argument to LayoutNodeDrawScope, calls a() on it, then passes
 * the captured brush, offset, size and style to DrawScope.X and returns Unit.
 */
package app.clickable;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.DrawStyle;
import androidx.compose.ui.node.LayoutNodeDrawScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BrushFillDrawer implements Function1 {
    public final Brush $brush;
    public final long $offset;
    public final long $size;
    public final DrawStyle $style;

    @Override
    public final Object invoke(Object $this$drawWithContent) {
        LayoutNodeDrawScope scope = (LayoutNodeDrawScope) (ContentDrawScope) $this$drawWithContent;
        scope.a();
        DrawScope.X(scope, $brush, $offset, $size, 0.0f, $style, 104);
        return Unit.INSTANCE;
    }

    /**
     * Only a SolidColor is accepted here, though the field holds it as the wider Brush type.
     */
    public BrushFillDrawer(SolidColor $brush, long offset, long $size, DrawStyle $style) {
        this.$brush = $brush;
        this.$offset = offset;
        this.$size = $size;
        this.$style = $style;
    }
}
