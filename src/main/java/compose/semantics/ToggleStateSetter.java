/*
 * Function1 that applies autofill data to a semantics receiver as a toggle. When the data is a
 * toggle with a non-null value, it sets the receiver's toggleable state through
 * SemanticsPropertiesKt.j, On for true and Off for false, and returns true. Otherwise it changes
 * nothing and returns false. Both mode branches run the same steps on the same receiver.
 */
package compose.semantics;

import androidx.compose.ui.autofill.AndroidFillableData;
import androidx.compose.ui.autofill.FillableData;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.state.ToggleableState;

import kotlin.jvm.functions.Function1;

public final class ToggleStateSetter implements Function1 {
    public final int mode;
    public final SemanticsPropertyReceiver receiver;

    public ToggleStateSetter(SemanticsPropertyReceiver semanticsPropertyReceiver, int mode) {
        this.mode = mode;
        this.receiver = semanticsPropertyReceiver;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:
                FillableData fillableData = (FillableData) obj;
                Boolean toggleValue = null;
                boolean handled = false;
                // The cast to AndroidFillableData is unchecked, so any other FillableData
                // implementation throws ClassCastException here.
                if (((AndroidFillableData) fillableData).a.isToggle()) {
                    toggleValue = ((AndroidFillableData) fillableData).a.getToggleValue();
                }
                // Testing the value rather than isToggle alone covers two cases, non-toggle data
                // and a null toggle value. Each leaves the receiver untouched.
                if (toggleValue != null) {
                    SemanticsPropertiesKt.j(this.receiver, toggleValue.booleanValue() ? ToggleableState.On : ToggleableState.Off);
                    handled = true;
                }
                // The Boolean tells the caller whether the receiver's state was set.
                return Boolean.valueOf(handled);
            default:
                FillableData fillableData2 = (FillableData) obj;
                Boolean toggleValue2 = null;
                boolean handled2 = false;
                if (((AndroidFillableData) fillableData2).a.isToggle()) {
                    toggleValue2 = ((AndroidFillableData) fillableData2).a.getToggleValue();
                }
                if (toggleValue2 != null) {
                    SemanticsPropertiesKt.j(this.receiver, toggleValue2.booleanValue() ? ToggleableState.On : ToggleableState.Off);
                    handled2 = true;
                }
                return Boolean.valueOf(handled2);
        }
    }
}
