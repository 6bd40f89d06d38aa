/*
 * Reads a page index from the pager state and returns it boxed as an Integer, with mode selecting
 * the formula. Modes 1 and 2, and any value outside 0 to 4, return m(). Mode 0 returns d.a(), and
 * mode 3 prefers t when k.a() holds. Mode 4 works out a target page and passes it through k.
 */
package app.carinput;

import androidx.compose.foundation.gestures.ScrollableState;
import androidx.compose.foundation.pager.PagerScrollPosition;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.foundation.pager.PagerStateKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotMutableIntStateImpl;
import androidx.compose.runtime.SnapshotMutableStateImpl;

import kotlin.jvm.functions.Function0;

// Supplies a page index read from the pager state; the mode picks which one
public final class PagerPageProvider implements Function0 {
    public final int mode;
    public final PagerState pagerState;

    public PagerPageProvider(PagerState pagerState, int mode) {
        this.mode = mode;
        this.pagerState = pagerState;
    }

    @Override
    public Object invoke() {
        int page;
        switch (mode) {
            case 0:
                // Mode 0 reads d.a() directly, with no further check.
                page = pagerState.d.a();
                break;
            case 1:
                page = pagerState.m();
                break;
            case 2:
                page = pagerState.m();
                break;
            case 3: {
                PagerState pagerState = this.pagerState;
                // Returns at once; when k.a() is false it falls back to the same d.a() value as
                // mode 0.
                return pagerState.k.a() ? ((SnapshotMutableIntStateImpl) pagerState.t).i() : pagerState.d.a();
            }
            case 4: {
                PagerState pagerState2 = this.pagerState;
                MutableIntState intState = pagerState2.s;
                ScrollableState scrollableState = pagerState2.k;
                PagerScrollPosition position = pagerState2.d;
                int target;
                // When scrollableState.a() is false, the target is position.a(), as in mode 0.
                if (!scrollableState.a()) {
                    target = position.a();
                } else if (((SnapshotMutableIntStateImpl) intState).i() != -1) {
                    // -1 in intState means there is no stored target; any other value is used as
                    // it is.
                    target = ((SnapshotMutableIntStateImpl) intState).i();
                } else if (Math.abs(position.b()) >= Math.abs(Math.min(pagerState2.q.q0(PagerStateKt.a), pagerState2.n() / 2.0F) / pagerState2.n())) {
                    // Far enough past the threshold: step one page in the flagged direction
                    boolean forward = (Boolean) ((SnapshotMutableStateImpl) pagerState2.G).getValue();
                    // Reached when |position.b()| is at least min(q.q0(PagerStateKt.a), n() / 2) /
                    // n(); for example, with q0 giving 50 and n() giving 400, the threshold is
                    // min(50, 200) / 400 = 0.125.
                    int current = pagerState2.e;
                    // A true flag steps to current + 1; otherwise current is kept.
                    target = forward ? current + 1 : current;
                } else {
                    // Below the threshold, the target stays at position.a().
                    target = position.a();
                }
                // Every mode 4 target passes through k before it is returned.
                page = pagerState2.k(target);
                break;
            }
            default:
                page = pagerState.m();
                break;
        }
        return page;
    }
}
