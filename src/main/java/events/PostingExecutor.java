/*
 * Executor that forwards each task to the scheduling object it wraps, casting target according to
 * kind. The target is a UseCaseThreads executor, a Choreographer frame callback, a Handler post,
 * or a Media3 HandlerWrapper.
 */
package events;

import android.os.Handler;
import android.view.Choreographer;

import androidx.camera.camera2.impl.UseCaseThreads;
import androidx.media3.common.util.HandlerWrapper;

import animation2.FrameRunnable;
import dispatch.RunnableDispatcher;

import java.util.concurrent.Executor;

// Hands tasks to the wrapped target; the kind tells what the target is.
public final class PostingExecutor implements Executor {

    public final Object target;
    public final int kind;

    public PostingExecutor(Object target, int kind) {

        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                UseCaseThreads useCaseThreads = (UseCaseThreads) this.target;
                // The task is wrapped in a RunnableDispatcher together with the UseCaseThreads
                // object before it reaches c.
                useCaseThreads.c.execute(new RunnableDispatcher(6, useCaseThreads, runnable));
                break;
            case 1:
                ((Choreographer) this.target).postFrameCallback(new FrameRunnable(runnable, 1));
                break;
            case 2:
                ((Handler) this.target).post(runnable);
                break;
            default:
                ((HandlerWrapper) this.target).d(runnable);
                break;
        }
    }
}
