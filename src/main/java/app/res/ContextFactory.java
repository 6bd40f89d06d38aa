/*
 * A Kotlin Function1 singleton that turns its Context argument into a new IndoorSelectorHolder on
 * every invoke.
 */
package app.res;

import android.content.Context;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class ContextFactory extends Lambda implements Function1 {
    public static final ContextFactory FACTORY = new ContextFactory(1);

    @Override
    public final Object invoke(Object obj) {
        // A non-Context argument fails this cast with ClassCastException.
        Context context = (Context) obj;
        return new IndoorSelectorHolder(context);
    }

    public ContextFactory(int i) {
        super(i);
    }
}
