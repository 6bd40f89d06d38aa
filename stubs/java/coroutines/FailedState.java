// Stand-in for kotlinx.coroutines' internal CompletedExceptionally: the state of a coroutine that failed.
package coroutines;

public class FailedState {
    public final boolean handled;
    public final Throwable cause;

    public FailedState(boolean handled, Throwable cause) {
        this.handled = handled;
        this.cause = cause;
    }
}
