/*
 * Holds every argument of a pager call so the call can be run again with the same values when
 * invoked with a Composer and an Int. The kind field is fixed by the constructor used and chooses
 * the target: kind 0 calls LazyLayoutPagerKt.a and kind 1 calls PagerKt.a. Both targets get the
 * captured state, layout and content arguments in the same order. Both paths set the lowest bit of
 * changedBits before passing it through updateChangedFlags, and both return Unit.
 */
package app.pager;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.gestures.TargetedFlingBehavior;
import androidx.compose.foundation.gestures.snapping.SnapPosition;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.pager.LazyLayoutPagerKt;
import androidx.compose.foundation.pager.PageSize;
import androidx.compose.foundation.pager.PagerKt;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PagerComposable implements Function2 {
    /**
     * Set to 0 by the first constructor and 1 by the second; no other value is ever stored.
     */
    public final int kind;
    public final PagerState pagerState;
    public final Modifier modifier;
    public final PaddingValues contentPadding;
    public final PageSize pageSize;
    public final float pageSpacing;
    public final Alignment.Vertical verticalAlignment;
    public final TargetedFlingBehavior flingBehavior;
    public final boolean userScrollEnabled;
    public final NestedScrollConnection nestedScrollConnection;
    public final SnapPosition snapPosition;
    public final OverscrollEffect overscrollEffect;
    public final ComposableLambdaImpl content;
    /**
     * Changed-flag bits of the captured call; invoke always ORs in 1 before use, so that bit is
     * set even when the stored value is 0.
     */
    public final int changedBits;
    /**
     * Default-argument bits; kind 0 passes them through updateChangedFlags and kind 1 passes them
     * unchanged.
     */
    public final int defaultBits;

    /**
     * Takes its arguments in a different order from the second constructor but stores the same
     * fields; only kind differs, set to 0 here.
     */
    public PagerComposable(
        Modifier modifier,
        PagerState pagerState,
        PaddingValues contentPadding,
        TargetedFlingBehavior flingBehavior,
        boolean userScrollEnabled,
        OverscrollEffect overscrollEffect,
        float pageSpacing,
        PageSize pageSize,
        NestedScrollConnection nestedScrollConnection,
        Alignment.Vertical verticalAlignment,
        SnapPosition snapPosition,
        ComposableLambdaImpl content,
        int changedBits,
        int defaultBits
    ) {
        this.kind = 0;
        Orientation defaultOrientation = Orientation.Vertical;
        this.modifier = modifier;
        this.pagerState = pagerState;
        this.contentPadding = contentPadding;
        this.flingBehavior = flingBehavior;
        this.userScrollEnabled = userScrollEnabled;
        this.overscrollEffect = overscrollEffect;
        this.pageSpacing = pageSpacing;
        this.pageSize = pageSize;
        this.nestedScrollConnection = nestedScrollConnection;
        this.verticalAlignment = verticalAlignment;
        this.snapPosition = snapPosition;
        this.content = content;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Stores the same fields as the first constructor, with parameters in field order, and sets
     * kind to 1 so invoke calls PagerKt.a.
     */
    public PagerComposable(PagerState pagerState, Modifier modifier, PaddingValues contentPadding, PageSize pageSize, float pageSpacing, Alignment.Vertical verticalAlignment, TargetedFlingBehavior flingBehavior, boolean userScrollEnabled, NestedScrollConnection nestedScrollConnection, SnapPosition snapPosition, OverscrollEffect overscrollEffect, ComposableLambdaImpl content, int changedBits, int defaultBits) {
        this.kind = 1;
        this.pagerState = pagerState;
        this.modifier = modifier;
        this.contentPadding = contentPadding;
        this.pageSize = pageSize;
        this.pageSpacing = pageSpacing;
        this.verticalAlignment = verticalAlignment;
        this.flingBehavior = flingBehavior;
        this.userScrollEnabled = userScrollEnabled;
        this.nestedScrollConnection = nestedScrollConnection;
        this.snapPosition = snapPosition;
        this.overscrollEffect = overscrollEffect;
        this.content = content;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Object result;
        int kind2 = this.kind;
        int i = this.changedBits;
        switch (kind2) {
            case 0:
                Orientation defaultOrientation = Orientation.Vertical;
                ((Integer) p1).getClass();
                // The Integer second argument is only null-checked by getClass, and its value is
                // ignored; the flags come from changedBits instead. For changedBits 6, i | 1 gives
                // 7, which updateChangedFlags then adjusts.
                LazyLayoutPagerKt.a(
                    this.pageSpacing,
                    RecomposeScopeImplKt.updateChangedFlags(i | 1),
                    RecomposeScopeImplKt.updateChangedFlags(this.defaultBits),
                    this.overscrollEffect,
                    this.flingBehavior,
                    this.snapPosition,
                    this.contentPadding,
                    this.pageSize,
                    this.pagerState,
                    (Composer) p0,
                    this.content,
                    this.verticalAlignment,
                    this.modifier,
                    this.nestedScrollConnection,
                    this.userScrollEnabled
            );
                result = Unit.INSTANCE;
                break;
            default:
                ((Integer) p1).getClass();
                // Differs from the kind 0 branch only in the target function and in passing
                // defaultBits without updateChangedFlags.
                PagerKt.a(
                    this.pageSpacing,
                    RecomposeScopeImplKt.updateChangedFlags(i | 1),
                    this.defaultBits,
                    this.overscrollEffect,
                    this.flingBehavior,
                    this.snapPosition,
                    this.contentPadding,
                    this.pageSize,
                    this.pagerState,
                    (Composer) p0,
                    this.content,
                    this.verticalAlignment,
                    this.modifier,
                    this.nestedScrollConnection,
                    this.userScrollEnabled
            );
                result = Unit.INSTANCE;
        }
        return result;
    }
}
