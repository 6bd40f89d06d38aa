/*
 * Holds an ItemCallbacks and, when invoked, calls its clear() and returns Unit; both values of
 * mode lead to the same call, so mode does not change the result.
 */
package app.carinput;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionCallback implements Function0 {

    // === FIELDS ===
    public final int mode;
    public final ItemCallbacks presenter;

    // === METHODS ===
    @Override
    public Object invoke() {
        if (this.mode == 1) {
            this.presenter.clear();
            return Unit.INSTANCE;
        } else {
            this.presenter.clear();
            return Unit.INSTANCE;
        }
    }

    // === CONSTRUCTOR ===
    public ActionCallback(ItemCallbacks viewModel, int mode) {
        this.mode = mode;
        this.presenter = viewModel;
    }
}
