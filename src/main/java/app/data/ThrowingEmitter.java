/*
 * Fails on every emit: whatever value arrives, emit throws the Throwable given to the constructor,
 * checked or not, without ever suspending.
 */
package app.data;

import app.data.prn;

public final class ThrowingEmitter implements prn {
    /**
     * If this is null, the throw statement raises NullPointerException instead.
     */
    public final Throwable error;

    public ThrowingEmitter(Throwable th) {
        this.error = th;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        throw sneakyThrow(this.error);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
