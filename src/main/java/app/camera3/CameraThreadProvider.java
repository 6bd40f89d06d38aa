/*
 * Supplies camera threading objects on demand as a Kotlin Function0, with the choice made by kind.
 * Kind 0 starts a new HandlerThread and returns a Handler on its looper. Any other kind returns
 * the executor configured in ThreadConfigModule, or builds a one-thread pool if none is set. Each
 * thread this class creates is handed to the CameraPipeLifetime under ShutdownType.THREAD, wrapped
 * in a TaskRunnable. A configured executor is returned without being registered.
 */
package app.camera3;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.camera.camera2.pipe.config.ThreadConfigModule;
import androidx.camera.camera2.pipe.core.AndroidThreads;
import androidx.camera.camera2.pipe.internal.CameraPipeLifetime;

import app.tasks2.TaskRunnable;

import app.threading.PriorityThreadFactory;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import kotlin.jvm.functions.Function0;

public final class CameraThreadProvider implements Function0 {

    public final int kind;
    public final ThreadConfigModule threadConfig;
    public final CameraPipeLifetime lifetime;

    public CameraThreadProvider(ThreadConfigModule configModule, CameraPipeLifetime pipeLifetime, int mode) {
        this.kind = mode;
        this.threadConfig = configModule;
        this.lifetime = pipeLifetime;
    }

    @Override
    public final Object invoke() {
        // Only 0 is special; every other kind value falls through to the executor branch.
        switch (this.kind) {
            case 0: {
                ThreadConfigModule config = this.threadConfig;
                {
                    Object threadToken = "CXCP-Camera-H";
                    // config.d is the priority for both the HandlerThread here and the pool's
                    // thread factory below.
                    int priorityLevel = config.d;
                    HandlerThread thread = new HandlerThread((String) threadToken, priorityLevel);
                    // getLooper returns null for a thread that is not alive, so start must run
                    // before the Handler is built.
                    thread.start();
                    CameraPipeLifetime.ShutdownType shutdownType = CameraPipeLifetime.ShutdownType.THREAD;
                    TaskRunnable shutdownTask = new TaskRunnable(thread, 18);
                    this.lifetime.a(shutdownType, shutdownTask);
                    return new Handler(thread.getLooper());
                }
            }
            default: {
                ThreadConfigModule config = this.threadConfig;
                Executor executor = config.a.a;
                // A new pool is built and registered only when no executor is configured. A
                // supplied executor is returned as is and never registered with the lifetime.
                if (executor == null) {
                    String name = "CXCP-Camera-E";
                    AndroidThreads androidThreads = AndroidThreads.b;
                    ThreadFactory namedFactory = AndroidThreads.b(androidThreads, name);
                    int priorityValue = config.d;
                    ThreadFactory threadFactory = new PriorityThreadFactory(priorityValue, namedFactory);
                    // A fixed pool of size 1 runs submitted tasks one at a time, in order, on a
                    // single named thread with the configured priority.
                    ExecutorService executorService = Executors.newFixedThreadPool(1, threadFactory);
                    CameraPipeLifetime.ShutdownType shutdownTypeExec = CameraPipeLifetime.ShutdownType.THREAD;
                    TaskRunnable execShutdownTask = new TaskRunnable(executorService, 19);
                    this.lifetime.a(shutdownTypeExec, execShutdownTask);
                    executor = executorService;
                }
                return executor;
            }
        }
    }
}
