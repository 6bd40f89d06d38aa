/*
 * Runs one of two pager callbacks, chosen by kind. Kind 0 consumes a float scroll delta: it
 * carries the fractional part in pagerState.i and moves the whole-number part within bounds. It
 * then either shifts the current measure result in place or, when that fails, adjusts the stored
 * scroll offset and calls k on the Remeasurement. Kind 1 calls prefetch for pagerState.e between
 * companion.b and companion.e.
 */
package app.pager;

import androidx.compose.foundation.lazy.layout.NestedPrefetchScope;
import androidx.compose.foundation.pager.PagerMeasureResult;
import androidx.compose.foundation.pager.PagerScrollPosition;
import androidx.compose.foundation.pager.PagerScrollPositionKt;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.layout.Remeasurement;
import androidx.compose.ui.node.LayoutNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.defaults.RangeUtils;
import kotlin.math.MathKt;

public final class ScrollDeltaFunction implements Function1 {
    public final int kind;
    public final PagerState pagerState;

    public ScrollDeltaFunction(PagerState pagerState, int kind) {
        this.kind = kind;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind2 = this.kind;
        PagerState pagerState = this.pagerState;
        switch (kind2) {
            case 0:
                float max = ((Float) obj).floatValue();
                long cur = PagerScrollPositionKt.a(pagerState);
                float f = pagerState.i + max;
                long c = MathKt.roundToLong(f);
                // i keeps the rounding remainder. With i at 0.3 and a delta of 1.4, f is 1.7, c is
                // 2 and i becomes -0.3, which is added to the next delta.
                pagerState.i = f - ((float) c);
                // The remainder is stored before this early return, so tiny deltas still
                // accumulate in i.
                if (Math.abs(max) < 0.0001f) {
                    return Float.valueOf(max);
                }
                long newTarget = cur + c;
                // For cur 100 and c 2 the target is 102; if coerceIn with h and g limits it to
                // 101, change is 1 and hasCoercedValue is true.
                long coercedTarget = RangeUtils.coerceIn(newTarget, pagerState.h, pagerState.g);
                boolean hasCoercedValue = newTarget != coercedTarget;
                long change = coercedTarget - cur;
                pagerState.j = (float) change;
                // G and H are updated only for a non-zero change, so a zero change leaves them as
                // they were while j is still set to 0.
                if (Math.abs(change) != 0) {
                    pagerState.G.setValue(Boolean.valueOf(pagerState.j > 0.0f));
                    pagerState.H.setValue(Boolean.valueOf(pagerState.j < 0.0f));
                }
                PagerMeasureResult layout = (PagerMeasureResult) pagerState.p.getValue();
                PagerMeasureResult updatedLayout = layout.d(-(int) change);
                // The condition also reassigns layout to pagerState.b. When b is null, the shifted
                // result from p is used alone; when b cannot be shifted, the in-place path is
                // dropped.
                if (updatedLayout != null && (layout = pagerState.b) != null) {
                    PagerMeasureResult layoutProgress = layout.d(-(int) change);
                    if (layoutProgress != null) {
                        pagerState.b = layoutProgress;
                    } else {
                        updatedLayout = null;
                    }
                }
                if (updatedLayout != null) {
                    pagerState.h(updatedLayout, pagerState.a, true);
                    pagerState.C.setValue(Unit.INSTANCE);
                } else {
                    PagerScrollPosition scrollPos = pagerState.d;
                    PagerState pagerState2 = scrollPos.a;
                    int pagesCount = pagerState2.o();
                    // A change of 2 over 4 pages adds 0.5 to the offset, and zero pages adds 0
                    // instead of dividing by zero.
                    float scrollOffsetFraction = pagesCount == 0 ? 0.0f : ((float) ((int) change)) / ((float) pagesCount);
                    float newOffset = scrollPos.b() + scrollOffsetFraction;
                    ((SnapshotMutableFloatStateImpl) scrollPos.c).j(newOffset);
                    Remeasurement remeasure = (Remeasurement) pagerState.y.getValue();
                    if (remeasure != null) {
                        ((LayoutNode) remeasure).k();
                    }
                }
                // Returns the clamped change when clamping occurred and otherwise the original
                // delta, so the example above reports 1.0 rather than 1.4.
                return hasCoercedValue ? (float) change : max;
            default:
                NestedPrefetchScope prefetchScope = (NestedPrefetchScope) obj;
                Snapshot.Companion companion = Snapshot.Companion;
                Snapshot snapshot = companion.a();
                Function1 readObserver = null;
                if (snapshot != null) {
                    readObserver = snapshot.e();
                }
                Snapshot snapshot2 = companion.b(snapshot);
                // companion.e is in a finally block, so it always receives snapshot, snapshot2 and
                // readObserver, even if the prefetch call throws.
                try {
                    prefetchScope.a(pagerState.e);
                } finally {
                    companion.e(snapshot, snapshot2, readObserver);
                }
                return Unit.INSTANCE;
        }
    }
}
