/*
 * Modifier node that measures its child, works out a scrollbar thumb from a ScrollState, and draws
 * that thumb on top of the content. Layout (l) writes contentWidth, indicatorHeight and
 * offsetFactor, and drawing (i) reads them, so draw relies on a layout pass having run first. Both
 * steps do nothing extra when the scroll maximum is 0 or Integer.MAX_VALUE. The thumb's opacity is
 * the alpha Animatable, which ScrollBarVisibilityCoroutine instances launched from e1 and y0
 * receive this node to work with.
 */
package app.ui2;

import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.AnimatableKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.SnapshotMutableIntStateImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt;
import androidx.compose.ui.node.DrawModifierNode;
import androidx.compose.ui.node.LayoutModifierNode;
import androidx.compose.ui.node.LayoutNodeDrawScope;
import androidx.compose.ui.node.ObserverModifierNode;
import androidx.compose.ui.node.ObserverModifierNodeKt;

import coroutines.CoroutineLauncher;
import app.theme.AdaptiveThemeLocals;
import app.theme.AppDimensions;
import app.theme.ScrollbarDimensions;
import app.theme.ThemeColors;
import app.textfield2.PlaceableCaseAction;
import app.ui.TaggedInvoker;

public final class ScrollIndicatorNode extends Modifier.Node implements LayoutModifierNode, DrawModifierNode, CompositionLocalConsumerModifierNode, ObserverModifierNode {
    /**
     * Starts at 0, and the draw uses its current value as the thumb's alpha.
     */
    public final Animatable alpha = AnimatableKt.a(0.0f);
    public ScrollState scrollState;
    public long indicatorColor;

    public boolean autoHide;

    /**
     * Child width from the last layout, used to place the thumb at the right edge.
     */
    public float contentWidth;

    /**
     * Thumb length in pixels from the last layout.
     */
    public float indicatorHeight;

    /**
     * Thumb travel per unit of scroll, set to (viewport - thumb) / maxValue.
     */
    public float offsetFactor;

    public ScrollIndicatorNode(ScrollState scrollState, long indicatorColor, boolean autoHide) {
        this.scrollState = scrollState;
        this.indicatorColor = indicatorColor;
        this.autoHide = autoHide;
    }

    @Override // androidx.compose.ui.Modifier.Node
    public final void e1() {
        // With autoHide, a visibility coroutine of variant 0 is launched. Otherwise the node
        // registers an observation through a TaggedInvoker; y0 then launches variant 1.
        if (this.autoHide) {
            CoroutineLauncher.launch(a1(), null, null, new ScrollBarVisibilityCoroutine(this, null, 0), 3);
        } else {
            ObserverModifierNodeKt.a(this, new TaggedInvoker(this, 18));
        }
    }

    @Override // androidx.compose.ui.node.DrawModifierNode
    public final void i(LayoutNodeDrawScope layoutNodeDrawScope) {
        layoutNodeDrawScope.a();
        ScrollState scrollState = this.scrollState;
        int maxValue = scrollState.f();
        // Nothing is drawn when maxValue is 0 or Integer.MAX_VALUE; the fields from layout are
        // then not read.
        if (1 <= maxValue && maxValue < Integer.MAX_VALUE) {
            ThemeColors themeColors = (ThemeColors) CompositionLocalConsumerModifierNodeKt.a(this, AdaptiveThemeLocals.LocalStyle);
            float scrollValue = scrollState.g();
            float width = this.contentWidth;
            AppDimensions appDimensions = (AppDimensions) CompositionLocalConsumerModifierNodeKt.a(this, AdaptiveThemeLocals.LocalDimens);
            ScrollbarDimensions scrollbarDimensions = appDimensions.scrollbarDimensions;
            float thickness = layoutNodeDrawScope.q0(scrollbarDimensions.thickness);
            float radius = layoutNodeDrawScope.q0(scrollbarDimensions.radius);
            float padding = layoutNodeDrawScope.q0(2);
            // Packed float pairs: size is (width, height), offset is (x, y), corner radius is (x, y)
            long size = (long) java.lang.Float.floatToRawIntBits(thickness) << 32
                    | java.lang.Float.floatToRawIntBits(this.indicatorHeight - 2 * padding) & 0xffffffffL;
            // The thumb sits thickness plus padding in from the right edge. Its y position is the
            // scroll value plus padding plus offsetFactor times the scroll value.
            long offset = (long) java.lang.Float.floatToRawIntBits(width - thickness - padding) << 32
                    | java.lang.Float.floatToRawIntBits((this.offsetFactor * scrollValue) + scrollValue + padding) & 0xffffffffL;
            long cornerRadius = (long) java.lang.Float.floatToRawIntBits(radius) << 32
                    | java.lang.Float.floatToRawIntBits(radius) & 0xffffffffL;
            // 16L is the unspecified color; the theme's scrollbar color is used then
            DrawScope.i0(layoutNodeDrawScope, this.indicatorColor != 16L ? this.indicatorColor : themeColors.scrollbarColor, offset, size, cornerRadius, null, ((Number) this.alpha.d()).floatValue(), 208);
        }
    }

    @Override // androidx.compose.ui.node.LayoutModifierNode
    public final MeasureResult l(MeasureScope measureScope, Measurable measurable, long constraints) {
        ScrollState scrollState = this.scrollState;
        int maxValue = scrollState.f();
        // The child is always measured and placed at its own size; the thumb only adds drawing.
        Placeable placeable = measurable.s(constraints);
        int width = placeable.a;
        int height = placeable.b;
        if (1 <= maxValue && maxValue < Integer.MAX_VALUE) {
            AppDimensions appDimensions = (AppDimensions) CompositionLocalConsumerModifierNodeKt.a(this, AdaptiveThemeLocals.LocalDimens);
            ScrollbarDimensions scrollbarDimensions = appDimensions.scrollbarDimensions;
            float viewportSize = ((SnapshotMutableIntStateImpl) scrollState.b).i();
            this.contentWidth = width;
            float minSize = measureScope.q0(scrollbarDimensions.minSize);
            // A viewport of at most twice minSize gives half the viewport. Otherwise the thumb is
            // viewport² / height, but at least minSize. For example, viewport 1000, height 3000
            // and maxValue 2000 give a thumb of 333.3 and an offsetFactor of 0.333, so at scroll
            // 2000 the thumb is drawn at y = 666.7 + 2000 + padding.
            float thumbSize = viewportSize <= minSize * 2.0f ? viewportSize / 2.0f : Math.max(viewportSize * viewportSize / height, minSize);
            this.indicatorHeight = thumbSize;
            this.offsetFactor = (viewportSize - thumbSize) / maxValue;
        }
        return MeasureScope.o0(measureScope, width, height, new PlaceableCaseAction(placeable, 1));
    }

    @Override // androidx.compose.ui.node.ObserverModifierNode
    public final void y0() {
        // Each observed change starts a new visibility coroutine of variant 1.
        CoroutineLauncher.launch(a1(), null, null, new ScrollBarVisibilityCoroutine(this, null, 1), 3);
    }
}
