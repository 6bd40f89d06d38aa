/*
 * Click action that sends the presenter to the page stored in a CarInputState by calling
 * InputViewModel.moveToStep; the mode picks the second argument.
 */
package app.carinput;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateCallback implements Function0 {

    // === FIELDS ===
    public final int mode;
    public final ItemCallbacks presenter;
    public final CarInputState itemState;

    // === METHODS ===
    @Override
    public Object invoke() {
        switch (this.mode) {
            // Mode 1 always passes true and ignores isOtherBrand; CheckmarkItem mode 0 builds this
            // mode.
            case 1 -> {
                CarFieldType fieldType = this.itemState.page;
                // presenter must be an InputViewModel, or the cast throws ClassCastException.
                ItemCallbacks presenter = this.presenter;
                ((InputViewModel) presenter).moveToStep(fieldType, true);
                return Unit.INSTANCE;
            }
            // Mode 2 and any other value both pass isOtherBrand, so they behave alike;
            // CheckmarkItem mode 1 builds mode 2.
            case 2 -> {
                CarFieldType fieldType = this.itemState.page;
                boolean isSecondaryPage = this.itemState.isOtherBrand;
                ItemCallbacks presenter = this.presenter;
                ((InputViewModel) presenter).moveToStep(fieldType, isSecondaryPage);
                return Unit.INSTANCE;
            }
            default -> {
                CarFieldType fieldType = this.itemState.page;
                boolean isSecondaryPage = this.itemState.isOtherBrand;
                ItemCallbacks presenter = this.presenter;
                ((InputViewModel) presenter).moveToStep(fieldType, isSecondaryPage);
                return Unit.INSTANCE;
            }
        }
    }

    // === CONSTRUCTOR ===
    public StateCallback(ItemCallbacks presenter, CarInputState carInputState, int mode) {
        this.mode = mode;
        this.presenter = presenter;
        this.itemState = carInputState;
    }
}
