/*
 * Zero-argument function bound to a ScrollableNode. Kind 0 returns the node's n field. Any other
 * kind looks up a focus rectangle for the node's focus target, returning null when none applies.
 */
package app.ui4;

import androidx.compose.foundation.gestures.ScrollableNode;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusOwnerImpl;
import androidx.compose.ui.focus.FocusStateImpl;
import androidx.compose.ui.focus.FocusTargetModifierNode;
import androidx.compose.ui.focus.FocusTargetNode;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.node.DelegatableNodeKt;

import branch.Branches;

import kotlin.jvm.functions.Function0;

public final class FocusRectFunction implements Function0 {
    public final int kind;
    public final ScrollableNode node;

    public FocusRectFunction(ScrollableNode scrollableNode, int i) {
        this.kind = i;
        this.node = scrollableNode;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Rect rect;
        switch (this.kind) {
            case 0:
                return this.node.n;
            default:
                ScrollableNode scrollableNode = this.node;
                FocusTargetModifierNode focusTargetModifierNode = scrollableNode.K0;
                // A rect is looked for only when the target's a.n check passes; otherwise null is
                // returned.
                if (((Modifier.Node) focusTargetModifierNode).a.n) {
                    FocusStateImpl focusState = ((FocusTargetNode) focusTargetModifierNode).r1();
                    // States with ordinal 0 to 2 search for a rect, ordinal 3 yields null, and any
                    // other ordinal goes to Branches.unexpected.
                    switch (focusState.ordinal()) {
                        case 0:
                        case 1:
                        case 2:
                            // When focusState.a() holds, the target measures itself through
                            // p1(null). Otherwise the focus owner's current focused node is asked,
                            // with DelegatableNodeKt.f of the target, and having no focused node
                            // gives null.
                            if (focusState.a()) {
                                rect = ((FocusTargetNode) focusTargetModifierNode).p1(null);
                            } else {
                                FocusTargetNode focusedNode = ((FocusOwnerImpl) DelegatableNodeKt.h(focusTargetModifierNode).getFocusOwner()).h();
                                rect = focusedNode != null ? focusedNode.p1(DelegatableNodeKt.f(focusTargetModifierNode)) : null;
                            }
                            // A null rect from either path falls through the break and ends in a
                            // null return.
                            if (rect != null) {
                                return rect;
                            }
                            break;
                        case 3:
                            break;
                        default:
                            Branches.unexpected();
                            break;
                    }
                }
                return null;
        }
    }
}
