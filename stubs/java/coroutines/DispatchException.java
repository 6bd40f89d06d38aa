// Stand-in for kotlinx.coroutines' internal DispatchException: a dispatcher failed; the failure is its (non-null) cause.
package coroutines;

import org.jetbrains.annotations.NotNull;

public class DispatchException extends Exception {
    public DispatchException(@NotNull Throwable cause) {
        super(cause);
    }

    @Override
    @NotNull
    public synchronized Throwable getCause() {
        return super.getCause();
    }
}
