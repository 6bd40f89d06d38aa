// Stand-in for kotlinx.coroutines' TimeoutCancellationException with its internal coroutine (the one that timed out).
package coroutines;

import java.util.concurrent.CancellationException;

public class TimeoutCancellationException extends CancellationException {
    public final Object coroutine;

    public TimeoutCancellationException(String message, Object coroutine) {
        super(message);
        this.coroutine = coroutine;
    }
}
