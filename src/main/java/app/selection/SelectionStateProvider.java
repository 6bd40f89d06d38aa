/*
 * Reads a State lazily and converts its value according to type. Types 0 and 1 both return a new
 * Offset built from the packed value of an Offset state. Type 2 and every other type return
 * whether a numeric state is above zero.
 */
package app.selection;

import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.foundation.text.selection.SelectionMagnifierKt;
import androidx.compose.material3.internal.TextFieldImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function0;

public final class SelectionStateProvider implements Function0 {
    public final int type;
    public final State state;

    public SelectionStateProvider(State state, int type) {
        this.type = type;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        boolean z = false;
        State state = this.state;
        switch (i) {
            case 0: {
                AnimationVector2D vector = SelectionMagnifierKt.a;
                // A new Offset wrapper is created on each call even when the state value has not
                // changed.
                return new Offset(((Offset) state.getValue()).a);
            }
            case 1: {
                AnimationVector2D vector = SelectionMagnifierKt.a;
                return new Offset(((Offset) state.getValue()).a);
            }
            case 2: {
                float ignoredValue = TextFieldImplKt.a;
                // Exactly 0.0 yields false, as does any negative value. NaN also yields false,
                // because any comparison with NaN fails.
                return Boolean.valueOf(((Number) state.getValue()).floatValue() > 0.0f);
            }
            default: {
                float ignoredValue = TextFieldImplKt.a;
                // This branch gives the same result as case 2, reached through a flag set to true
                // only when the value is above zero.
                if (((Number) state.getValue()).floatValue() > 0.0f) {
                    z = true;
                }
                return Boolean.valueOf(z);
            }
        }
    }
}
