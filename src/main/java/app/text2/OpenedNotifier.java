/*
 * Room callback identical to OpenedListener: a() invokes the Function1 stored in holder.value with
 * true and returns Unit.
 */
package app.text2;

import androidx.room3.RoomDatabase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OpenedNotifier extends RoomDatabase.Callback {
    public final ValueHolder holder;

    public OpenedNotifier(ValueHolder valueHolder) {
        this.holder = valueHolder;
    }

    @Override
    public final Unit a() {
        ((Function1) this.holder.value).invoke(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
