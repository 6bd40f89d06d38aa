/*
 * Executor with no thread of its own: any kind other than 0 runs each task synchronously on the
 * caller's thread before execute returns.
 */
package video;

import java.util.concurrent.Executor;

public final class InlineExecutor implements Executor {

    public final int kind;

    public InlineExecutor(int kind) {
        this.kind = kind;
    }

    private final void discard(Runnable runnable) {
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                // Kind 0 drops the task without running it.
                break;
            default:
                runnable.run();
                break;
        }
    }
}
