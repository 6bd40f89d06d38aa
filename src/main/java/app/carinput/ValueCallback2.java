package app.carinput;

import androidx.compose.runtime.MutableState;

import app.tasks.MaskFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A callback chosen by mode. Mode 0: an item of a car-input drop-down list was picked (first to fourth:
 * the screen's callbacks, the item, its selected state, the list's expanded state).
 */
public final class ValueCallback2 implements Function0 {

    // === FIELDS ===
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    // === METHODS ===
    @Override
    public Object invoke() {
        switch (this.mode) {
            // Order: expandedState is set to false first, then the item goes to bindItem, then
            // selectedState is flipped.
            case 0 -> {
                ItemCallbacks presenter = (ItemCallbacks) this.first;
                MaskFormatter item = (MaskFormatter) this.second;
                MutableState selectedState = (MutableState) this.third;
                MutableState expandedState = (MutableState) this.fourth;
                expandedState.setValue(Boolean.FALSE);
                presenter.bindItem(item);
                // The value is toggled, not set, so every click changes it, even for the item
                // already chosen. A null value throws on unboxing.
                selectedState.setValue(!(Boolean) selectedState.getValue());
                return Unit.INSTANCE;
            }
            // Modes 1 (an infinite transition's animation), 2 and up (the camera's set-up) served the
            // bundled Compose and CameraX code, which nothing in the app creates: they are in
            // ValueCallback2LibraryKinds.
            default -> throw new IllegalArgumentException("mode " + this.mode);
        }
    }

    // === CONSTRUCTOR ===
    public ValueCallback2(Object first, Object second, Object third, Object fourth, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
