/*
 * Zero-argument action that flips a Boolean held in a MutableState and then sets the constraint
 * set's d field to true. All three kinds run the same steps. The state must hold a non-null
 * Boolean: a null value fails with NullPointerException on unboxing, and any other type fails with
 * ClassCastException.
 */
package app.ui5;

import androidx.compose.runtime.MutableState;
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleAction extends kotlin.jvm.internal.Lambda implements Function0 {
    public final int kind;
    public final ConstraintSetForInlineDsl constraintSet;
    public final MutableState toggleState;

    public ToggleAction(MutableState mutableState, ConstraintSetForInlineDsl constraintSet, int kind) {
        // The arity 0 passed to Lambda matches the zero-argument invoke.
        super(0);
        this.kind = kind;
        this.toggleState = mutableState;
        this.constraintSet = constraintSet;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MutableState mutableState = this.toggleState;
                mutableState.setValue(java.lang.Boolean.valueOf(!((java.lang.Boolean) mutableState.getValue()).booleanValue()));
                // d is set to true after every flip and is never cleared here, so toggling twice
                // leaves it true even though the Boolean is back to its start value.
                this.constraintSet.d = true;
                return Unit.INSTANCE;
            case 1:
                MutableState mutableState2 = this.toggleState;
                mutableState2.setValue(java.lang.Boolean.valueOf(!((java.lang.Boolean) mutableState2.getValue()).booleanValue()));
                this.constraintSet.d = true;
                return Unit.INSTANCE;
            default:
                MutableState mutableState3 = this.toggleState;
                mutableState3.setValue(java.lang.Boolean.valueOf(!((java.lang.Boolean) mutableState3.getValue()).booleanValue()));
                this.constraintSet.d = true;
                return Unit.INSTANCE;
        }
    }
}
