package app.carinput;

import app.tasks.MaskFormatter;
import app.text.IndexedKeys;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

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
        // Acts on the entry before this one; index 0 or below does nothing. For example, index 3
        // formats the key with 2.
        if (i > 0) {
            int prevIndex = i - 1;
            String format = IndexedKeys.format(prevIndex, this.key);
            this.owner.updateItem(format, this.callback);
        }
        return Unit.INSTANCE;
    }
}
