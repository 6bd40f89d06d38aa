/*
 * Adapts error logging to a Kotlin `Function1`: every invocation casts its argument to
 * `Throwable`, passes it to the service's `logError` and returns `Unit`.
 */
package app.download;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import update.BaseUpdateService;

public final class ErrorCallback implements Function1 {
    public final int kind;
    public final BaseUpdateService service;

    @Override
    public final Object invoke(Object obj) {
        // All three branches behave the same, so `kind` only tells instances apart and never
        // changes the outcome.
        switch (this.kind) {
            case 0: {
                Throwable error = (Throwable) obj;
                File cacheDir = BaseUpdateService.cacheDir;
                this.service.logError(error);
                return Unit.INSTANCE;
            }
            case 1: {
                Throwable error = (Throwable) obj;
                File cacheDir = BaseUpdateService.cacheDir;
                this.service.logError(error);
                return Unit.INSTANCE;
            }
            default: {
                Throwable error = (Throwable) obj;
                File cacheDir = BaseUpdateService.cacheDir;
                this.service.logError(error);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * `kind` selects the switch branch in `invoke`; any value other than 0 or 1 takes the default
     * branch.
     */
    public ErrorCallback(BaseUpdateService baseUpdateService, int kind) {
        this.kind = kind;
        this.service = baseUpdateService;
    }
}
