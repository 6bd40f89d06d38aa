// Stands in for kotlinx.coroutines BuildersKt.launch$default (launch with its default arguments), the form the
// callers use and Java cannot call: bit 1 of defaults leaves the context empty, bit 2 the start DEFAULT.
package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class CoroutineLauncher {
    private CoroutineLauncher() {}

    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int defaults) {
        if ((defaults & 1) != 0) context = EmptyCoroutineContext.INSTANCE;
        if ((defaults & 2) != 0) start = CoroutineStart.DEFAULT;
        return BuildersKt.launch(scope, context, start, block);
    }

    /** The form Kotlin callers use with a suspend-function class as the block (start always DEFAULT). */
    public static Job launch(CoroutineScope scope, CoroutineContext context, Object block, int defaults) {
        return launch(scope, context, CoroutineStart.DEFAULT, (Function2) block, defaults & ~2);
    }
}
