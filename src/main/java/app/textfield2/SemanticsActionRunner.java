/*
 * Runs one semantics action for a core text field node, the action picked by caseIndex. Cases 0
 * and 4 both call DelegatableNodeKt.d on the node and return Unit, while cases 1, 2, 3 and 5 call
 * a method on node.v and report TRUE. Case 6 forwards the node's IME action value to the state's
 * callback. Every other index either requests focus or, if the state's b() is already true, calls
 * b() on the keyboard controller.
 */
package app.textfield2;

import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.node.DelegatableNodeKt;
import androidx.compose.ui.platform.DelegatingSoftwareKeyboardController;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.text.input.ImeAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import composetext.TextFieldLambda;

public final class SemanticsActionRunner implements Function0 {
    public final int caseIndex;
    public final CoreTextFieldSemanticsModifierNode node;

    public SemanticsActionRunner(
            final CoreTextFieldSemanticsModifierNode node, final int caseIndex) {

        this.caseIndex = caseIndex;
        this.node = node;
    }

    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                final CoreTextFieldSemanticsModifierNode node = this.node;
                DelegatableNodeKt.d(node);
                return Unit.INSTANCE;
            }
            case 1: {

                this.node.v.h(true);
                return Boolean.TRUE;
            }
            case 2: {

                this.node.v.d(true);
                return Boolean.TRUE;
            }
            case 3: {

                this.node.v.f();
                return Boolean.TRUE;
            }
            case 4: {
                final CoreTextFieldSemanticsModifierNode node2 = this.node;
                DelegatableNodeKt.d(node2);
                return Unit.INSTANCE;
            }
            case 5: {

                this.node.v.q();
                return Boolean.TRUE;
            }
            case 6: {
                final TextFieldLambda onImeAction = this.node.s.w;
                final int imeActionValue = this.node.w.e;
                // The raw int w.e is wrapped in ImeAction before it reaches the callback stored in
                // node.s.w.
                onImeAction.invoke(new ImeAction(imeActionValue));
                return Boolean.TRUE;
            }
            default: {

                final LegacyTextFieldState state = this.node.s;
                final FocusRequester focusRequester = this.node.x;
                final boolean hasFocus = state.b();
                // Focus is requested only when state.b() is false. When it is true, the
                // controller, if present, must be a DelegatingSoftwareKeyboardController, since it
                // is cast without a check.
                if (!hasFocus) {
                    FocusRequester.a(focusRequester);
                } else {
                    final SoftwareKeyboardController keyboardController = state.c;
                    if (keyboardController != null) {
                        ((DelegatingSoftwareKeyboardController) keyboardController).b();
                    }
                }
                // Returns Boolean true by autoboxing, matching the other boolean cases.
                return true;

            }
        }

    }
}
