/*
 * Draw-phase lambda for a lazy list. Each invoke first calls drawScope.a(), then may draw a scroll
 * edge indicator through ScrollEdgeFades with the stored padding, arrow size and colour. The first
 * constructor always builds kind 2, and the second takes any kind.
 */
package app.activity;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.node.LayoutNodeDrawScope;
import androidx.compose.ui.unit.Dp;

import app.ui2.ScrollEdgeFades;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LazyListDrawLambda implements Function1 {
    public final long $arrowColor;
    public final float $arrowSize;
    public final float $edgePadding;
    public final LazyListState $listState;
    public final int kind;

    public LazyListDrawLambda(LazyListState lazyListState, float edgePadding, float arrowSize, long arrowColor) {
        this.kind = 2;
        this.$listState = lazyListState;
        this.$edgePadding = edgePadding;
        this.$arrowSize = arrowSize;
        this.$arrowColor = arrowColor;
    }

    @Override
    public final Object invoke(Object object) {
        ContentDrawScope contentDrawScope = (ContentDrawScope)object;
        switch (this.kind) {
            case 2: {
                LayoutNodeDrawScope drawScope = (LayoutNodeDrawScope) contentDrawScope;
                // This runs before any indicator in both branches, so the indicator always comes
                // after it.
                drawScope.a();
                LazyListState lazyListState = this.$listState;
                // Kind 2 adds a gate on lazyListState.d(); when it is false, nothing but
                // drawScope.a() runs.
                if(lazyListState.d()) {
                    float f = this.$edgePadding;
                    // The indicator is drawn only when Dp.a(f, 0) returns a positive value.
                    if(Dp.a(f, 0) > 0) {
                        ScrollEdgeFades.drawScrollEdgeIndicator(drawScope, lazyListState, f, this.$arrowSize, this.$arrowColor);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                // Every kind other than 2 skips the d() check and depends only on the padding
                // test.
                LayoutNodeDrawScope drawScope = (LayoutNodeDrawScope) contentDrawScope;
                drawScope.a();
                float f = this.$edgePadding;
                if(Dp.a(f, 0) > 0) {
                    ScrollEdgeFades.drawScrollEdgeIndicator(drawScope, this.$listState, f, this.$arrowSize, this.$arrowColor);
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The caller picks the kind here, and any value but 2 takes the default branch.
     */
    public LazyListDrawLambda(float edgePadding, LazyListState lazyListState, float arrowSize, long arrowColor, int kind) {
        this.kind = kind;
        this.$edgePadding = edgePadding;
        this.$listState = lazyListState;
        this.$arrowSize = arrowSize;
        this.$arrowColor = arrowColor;
    }
}
