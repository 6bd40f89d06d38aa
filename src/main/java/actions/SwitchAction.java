package actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A click that does nothing, by kind (12: the group header row, whose click is disabled).
 */
public final class SwitchAction implements Function0 {
    public final int kind;

    public SwitchAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
