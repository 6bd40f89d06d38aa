// Stand-in for kotlinx.coroutines' internal job-state helpers (COMPLETING_WAITING_CHILDREN, unboxState): only the members the app's code calls.
package coroutines;

public final class CoroutineUtils {
    /** What makeCompletingOnce answers while children still run. */
    public static final Object COMPLETING_WAITING_CHILDREN = new Object();

    /** The value a finished coroutine holds. */
    public static Object unboxState(Object state) {
        return state;
    }
}
