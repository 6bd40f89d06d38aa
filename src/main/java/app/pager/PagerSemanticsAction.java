/*
 * Installs two accessibility actions on a semantics receiver for the scroll direction chosen by
 * forward. Each action has a null label and a new_ object bound to the pager state, the launch
 * scope and a code from 0 to 3.
 */
package app.pager;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.foundation.pager.new_;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import async.LaunchScope;

public final class PagerSemanticsAction implements Function1 {
    public final boolean forward;
    public final PagerState pagerState;
    public final LaunchScope scope;

    public PagerSemanticsAction(boolean forward, PagerState pagerState, LaunchScope scope) {
        this.forward = forward;
        this.pagerState = pagerState;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object obj) {
        SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
        boolean direction = this.forward;
        PagerState pagerState = this.pagerState;
        LaunchScope scope = this.scope;
        // When forward is true, y and A get codes 0 and 1; when false, z and B get codes 2 and 3.
        // One instance never sets all four keys.
        if (direction) {
            semantics.set(SemanticsActions.y, new AccessibilityAction<>(null, new new_(pagerState, scope, 0)));
            semantics.set(SemanticsActions.A, new AccessibilityAction<>(null, new new_(pagerState, scope, 1)));
        } else {
            semantics.set(SemanticsActions.z, new AccessibilityAction<>(null, new new_(pagerState, scope, 2)));
            semantics.set(SemanticsActions.B, new AccessibilityAction<>(null, new new_(pagerState, scope, 3)));
        }
        return Unit.INSTANCE;
    }
}
