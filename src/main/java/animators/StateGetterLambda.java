/*
 * Zero-argument lambda bound to one MutableState, where kind picks a read, a write or a derived
 * value. Some branches return a LayoutCoordinates that must be present, some flip or set a
 * Boolean, and others build lazy list or grid interval content, call a stored provider factory, or
 * return a stored List. Callers must pair kind with what the state actually holds, since each
 * branch casts the value without checking.
 */
package animators;

import androidx.compose.foundation.internal.InlineClassHelperKt;
import androidx.compose.foundation.lazy.LazyListIntervalContent;
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.KotlinNothingValueException;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateGetterLambda implements Function0 {
    // Selects which lambda body invoke runs against the captured state.
    public final int kind;
    public final MutableState state;

    public StateGetterLambda(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MutableState mutableState = this.state;
                Object value = mutableState.getValue();
                // Kinds 0, 11 and the default share this guard: a null value leads to
                // InlineClassHelperKt.d and then a KotlinNothingValueException, so the branch
                // never returns null.
                if (value == null) {
                    InlineClassHelperKt.d("Required value was null.");
                    throw new KotlinNothingValueException();
                }
                return (LayoutCoordinates) value;
            case 1:
                MutableState mutableState2 = this.state;
                Object value2 = mutableState2.getValue();
                // getClass rejects null before unboxing; true is stored back as false and false as
                // true.
                value2.getClass();
                mutableState2.setValue(Boolean.valueOf(!((Boolean) value2).booleanValue()));
                return Unit.INSTANCE;
            case 2:
                // Kinds 2, 3 and 4 each set the flag to false, and kind 6 sets it to true.
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                // The state must hold a Function1; a new LazyListIntervalContent wraps its current
                // value on every call, and kind 7 does the same for grids.
                return new LazyListIntervalContent((Function1) this.state.getValue());
            case 6:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 7:
                return new LazyGridIntervalContent((Function1) this.state.getValue());
            case 8:
                // The state holds a Function0 factory, which is called on every invoke, and its
                // result is cast and returned.
                return (LazyLayoutItemProvider) ((Function0) this.state.getValue()).invoke();
            case 9:
                MutableState mutableState3 = this.state;
                // This is the only kind that accepts a null state, returning null instead of
                // throwing.
                if (mutableState3 != null) {
                    return (List) mutableState3.getValue();
                }
                return null;
            case 10:
                Boolean value3 = (Boolean) this.state.getValue();
                // Unboxing makes a null value throw NullPointerException; otherwise the Boolean
                // itself is returned.
                value3.booleanValue();
                return value3;
            case 11:
                MutableState mutableState4 = this.state;
                Object value4 = mutableState4.getValue();
                if (value4 == null) {
                    InlineClassHelperKt.d("Required value was null.");
                    throw new KotlinNothingValueException();
                }
                return (LayoutCoordinates) value4;
            // Reached for kind 12 and for any value outside 0 to 11.
            default:
                MutableState mutableState5 = this.state;
                Object value5 = mutableState5.getValue();
                if (value5 == null) {
                    InlineClassHelperKt.d("Required value was null.");
                    throw new KotlinNothingValueException();
                }
                return (LayoutCoordinates) value5;
        }
    }
}
