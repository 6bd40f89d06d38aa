package app.carinput;

import app.tasks.MaskFormatter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class DeferredAction implements Function0 {
    public final int index;
    public final ItemCallbacks owner;
    public final String key;
    public final MaskFormatter callback;

    public DeferredAction(int index, ItemCallbacks owner, String key, MaskFormatter callback) {
        this.index = index;
        this.owner = owner;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        // Removes the character before this index (the keypad's backspace); index 0 or below does
        // nothing. For example, index 3 removes the third character.
        if (i > 0) {
            int prevIndex = i - 1;
            String format = StringsKt.removeRange(this.key, prevIndex, i).toString();
            this.owner.updateItem(format, this.callback);
        }
        return Unit.INSTANCE;
    }
}
