/*
 * Request hooks whose defaults do nothing; execute returns Unit at once, so it never suspends.
 */
package app.request;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public interface RequestDelegate {
    default void dispose() {
    }

    default Object execute(Continuation continuation) {
        return Unit.INSTANCE;
    }

    default void start() {
    }
}
