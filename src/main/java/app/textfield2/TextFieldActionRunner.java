/*
 * Runs one action on a text field decorator node, picked by caseIndex. Cases 0 and 1 both call
 * DelegatableNodeKt.d. Cases 2 and 3 call ReceiveContentConfigurationKt.a, drop its result, and
 * return null or TextFieldDecoratorModifierKt.a respectively. Case 4 returns the current text as a
 * String. Cases 5 to 7 and the default branch act on the keyboard, focus and the toolbar state in
 * node.s, branching on r1() or on H.
 */
package app.textfield2;

import androidx.compose.foundation.FocusableNode;
import androidx.compose.foundation.content.internal.ReceiveContentConfigurationKt;
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierKt;
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode;
import androidx.compose.foundation.text.input.internal.selection.TextToolbarState;
import androidx.compose.ui.focus.FocusTargetModifierNode;
import androidx.compose.ui.node.DelegatableNodeKt;
import androidx.compose.ui.platform.DelegatingSoftwareKeyboardController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TextFieldActionRunner implements Function0 {
    public final int caseIndex;
    public final TextFieldDecoratorModifierNode node;

    public TextFieldActionRunner(
            final TextFieldDecoratorModifierNode node, final int operand) {

        this.caseIndex = operand;
        this.node = node;
    }

    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                final TextFieldDecoratorModifierNode node = this.node;
                DelegatableNodeKt.d(node);
                return Unit.INSTANCE;
            }


            case 1: {
                final TextFieldDecoratorModifierNode node2 = this.node;
                DelegatableNodeKt.d(node2);
                return Unit.INSTANCE;
            }


            case 2: {
                ReceiveContentConfigurationKt.a(node);
                return null;
            }
            case 3: {

                ReceiveContentConfigurationKt.a(this.node);
                return TextFieldDecoratorModifierKt.a;
            }


            case 4: {
                return this.node.q.a.c().c_3.toString();
            }


            case 5: {
                // When r1() is true the keyboard controller's b() runs. Otherwise
                // FocusTargetModifierNode.j0 is called only if the focusable node's n flag is set.
                // TRUE is returned on both paths.
                if (this.node.r1()) {
                    ((DelegatingSoftwareKeyboardController) this.node.t1()).b();
                } else {
                    final FocusableNode focusableNode = this.node.z;
                    final boolean focusable = focusableNode.n;
                    if (focusable) {
                        FocusTargetModifierNode.j0(focusableNode.v);
                    }
                }

                return Boolean.TRUE;
            }

            case 6: {
                Boolean result;
                // Both branches end by setting the toolbar to Selection; the focusable check only
                // decides whether j0 runs first.
                if (this.node.r1()) {
                    result = Boolean.TRUE;
                    this.node.s.z(TextToolbarState.Selection);
                } else {
                    final FocusableNode focusableNode2 = this.node.z;
                    final boolean focusable2 = focusableNode2.n;
                    result = Boolean.TRUE;
                    if (focusable2) {
                        FocusTargetModifierNode.j0(focusableNode2.v);
                    }
                    this.node.s.z(TextToolbarState.Selection);
                }
                return result;
            }


            case 7: {
                final TextFieldDecoratorModifierNode node3 = this.node;
                // A non-null H means the controller's b() runs; otherwise u1(true) is called
                // instead.
                if (node3.H != null) {
                    ((DelegatingSoftwareKeyboardController) node3.t1()).b();
                } else {
                    node3.u1(true);
                }
                return Unit.INSTANCE;
            }
            default: {
                // The default branch only sets the toolbar to Selection, with no focus or keyboard
                // step.
                node.s.z(TextToolbarState.Selection);
                return Unit.INSTANCE;

            }
        }
    }
}
