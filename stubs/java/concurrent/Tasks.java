// Stands in for OkHttp's task queues (okhttp3.internal.concurrent, bundled with the app): a scheduled block runs at once
// on the caller's thread.
package concurrent;

import kotlin.jvm.functions.Function0;

public final class Tasks {
    private Tasks() {
    }

    public static void schedule(Object queue, String name, long delayNanos, Function0<?> block, int flags) {
        block.invoke();
    }
}
